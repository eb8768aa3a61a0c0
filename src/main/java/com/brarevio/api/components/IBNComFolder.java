/*
 * Folder model that lists its children by index, each with name, type, icon, thumbnail, size and
 * file info. In selecting mode it also tracks chosen children, in single or multiple choice.
 */
package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComFolder {
    String getName();

    void refresh(IBNDataRefreshListener listener);

    /**
     * getCount bounds the index argument of every child getter, openChild, isSelected and
     * clickChoiceItem.
     */
    int getCount();

    String getChildName(int index);

    int getChildType(int index);

    String getChildThumbnail(int index);

    String getChildFileInfo(int index);

    String getChildSize(int index);

    int getChildIcon(int index);

    void openChild(int index);

    boolean isSelected(int index);

    String getParentName(int index);

    boolean isSelectingMode();

    boolean isSingleChoiceMode();

    /**
     * Toggles the choice of one child; getChoiceSize then reports how many are chosen.
     */
    void clickChoiceItem(int index);

    int getChoiceSize();
}
