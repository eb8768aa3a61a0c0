/*
 * Chooser settings with defaults a subclass can override: multiple choice over files and folders,
 * root folder id 0, and save and cancel that do nothing.
 */
package com.brarevio.api.components;

public class IBNComChooseFiles {
    public boolean isFolderOnly() {
        return false;
    }

    public boolean isSingleChoice() {
        return false;
    }

    public long getRootFolder() {
        return 0;
    }

    public void saveChoices() {

    }

    public void cancelChoices() {

    }
}
