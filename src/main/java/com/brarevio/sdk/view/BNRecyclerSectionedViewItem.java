package com.brarevio.sdk.view;

/**
 * Describes one section. Items built from data have type TYPE_DATA, and the type constructor
 * leaves data null until attachData is called.
 */
public abstract class BNRecyclerSectionedViewItem<T> {
    private int mType = BNViewDataType.TYPE_DATA;
    protected T mData = null;

    public BNRecyclerSectionedViewItem(int type) {
        mType = type;
    }

    public BNRecyclerSectionedViewItem(T data) {
        mData = data;
    }

    public int getItemType() {
        return mType;
    }

    public void attachData(T data) {
        mData = data;
    }

    public T getData(){
        return mData;
    }

    public abstract int getItemCountForSection();
}
