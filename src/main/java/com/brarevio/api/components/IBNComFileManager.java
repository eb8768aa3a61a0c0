/*
 * File manager component of type "files". It walks a directory path, hands out folders by id, and
 * switches choose, sharing and continue states that govern how items are picked. Choices can be
 * set all at once, cleared all at once, or cleared.
 */
package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComFileManager extends IBNComponent {
    String TYPE = "files";

    void openFileSharing();

    long[] getFolderCategories();

    void enableCategoryInFileBrowser(boolean enable);

    /**
     * The index is a position within the path returned by getDir.
     */
    void goBackByIndex(int index);

    String[] getDir();

    IBNComFolder getFolderByID(long id);

    /**
     * Three flags control whether categories, folders and files are shown.
     */
    void setDisplayOptions(boolean bCatefory, boolean bFolder, boolean bFile);

    boolean canChooseState();

    void setChooseState(boolean isChoose);

    void setSharingState(boolean isSharing);

    boolean getSharingState();

    boolean canContinueClick();

    void setContinueClick(boolean canContinue);

    void selectAllChoices();

    void selectNoneChoices();

    /**
     * The listener is told when the active folder has changed.
     */
    void observeActiveFolderChange(IBNDataRefreshListener refreshListener);

    void clearChoices();

    void setActiveIndex(int index);
}
