/*
 * Implements the tag picker with no tags: the count is 0 and lookups return null or false. select,
 * toggle, reset and save change no state, so isTagSelected stays false after any call, and refresh
 * never calls its listener.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComTags;

public class BNComTagsMock implements IBNComTags {
    @Override
    public void refresh(IBNDataRefreshListener listener) {

    }

    @Override
    public int getTagCount() {
        return 0;
    }

    @Override
    public String getTagName(int i) {
        return null;
    }

    @Override
    public String getTagColor(int i) {
        return null;
    }

    @Override
    public void resetSelection() {

    }

    @Override
    public void select(int i) {

    }

    @Override
    public boolean isTagSelected(int i) {
        return false;
    }

    @Override
    public void save() {

    }

    @Override
    public void toggleTagSelection(int pos) {

    }
}
