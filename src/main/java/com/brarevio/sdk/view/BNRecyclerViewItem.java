package com.brarevio.sdk.view;

/**
 * Items built from data have type TYPE_DATA, which the load-more check treats as a regular item.
 */
public class BNRecyclerViewItem<T> {
    protected T mData = null;
    private int mType = BNViewDataType.TYPE_DATA;

    public BNRecyclerViewItem(T data) {
        this.mData = data;
    }

    public BNRecyclerViewItem(int type) {
        mType = type;
    }

    public int getItemType() {
        return mType;
    }

    public void attachData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
