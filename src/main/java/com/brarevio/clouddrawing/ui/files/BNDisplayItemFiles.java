/*
 * Wraps one child of a folder component by its index. Each getter asks the component for that
 * child at read time, so a display item copies no file data. Selection state, however, belongs to
 * the folder as a whole. The type-only constructor builds non-data rows and leaves mIndex at 0.
 */
package com.brarevio.clouddrawing.ui.files;

import com.brarevio.api.components.IBNComFolder;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayItemFiles extends BNRecyclerViewItem<IBNComFolder> {

    private int mIndex;

    BNDisplayItemFiles(IBNComFolder data, int index) {
        super(data);
        mIndex = index;
    }

    BNDisplayItemFiles(int type) {
        super(type);
    }

    /**
     * The component returns zero or a negative value when a child has no icon. In that case the
     * placeholder drawable is used, so the row never shows a missing image.
     */
    int getIcon() {
        int icon = mData.getChildIcon(mIndex);
        if (icon <= 0) return R.drawable.ic_placeholder;
        return icon;
    }

    public String getName() {
        return mData.getChildName(mIndex);
    }

    String getChildFileInfo() {
        return mData.getChildFileInfo(mIndex);
    }

    String getChildSize() {
        return mData.getChildSize(mIndex);
    }

    public boolean isSelectingMode() {
        return mData.isSelectingMode();
    }

    public boolean isSingleChoiceMode() {
        return mData.isSingleChoiceMode();
    }

    public void clickChoiceItem() {
        mData.clickChoiceItem(mIndex);
    }

    public boolean isSelected() {
        return mData.isSelected(mIndex);
    }

    public int getChildType() {
        return mData.getChildType(mIndex);
    }

    public String getChildThumbnail() {
        return mData.getChildThumbnail(mIndex);
    }

    /**
     * Counts chosen children across the folder, not only this item.
     */
    public int getChoiceSize() {
        return mData.getChoiceSize();
    }

    public String getParentName() {
        return mData.getParentName(mIndex);
    }
}
