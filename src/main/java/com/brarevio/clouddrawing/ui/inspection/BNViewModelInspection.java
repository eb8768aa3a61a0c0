/*
 * Keeps the inspection list's display items in LiveData and rebuilds them from the native
 * inspection component on each refresh or successful page load. An empty source becomes a single
 * waiting or empty status row; otherwise there is one item per index, and each item reads through
 * to the component. A failed load-more only adds a no-more footer.
 */
package com.brarevio.clouddrawing.ui.inspection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComInspection;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;
import com.brarevio.sdk.view.IBNLoadMore;

import java.util.ArrayList;

public class BNViewModelInspection extends ViewModel {
    private IBNComInspection mNative;
    private MutableLiveData<ArrayList<BNDisplayItemInspection>> mItems = new MutableLiveData<ArrayList<BNDisplayItemInspection>>();

    public BNViewModelInspection() {
        mNative = (IBNComInspection) BNApplication.getApp().getNative().getComponent("inspection");

        // Publishes a first list at once, a waiting row if the component is still empty, so the
        // screen has content before the refresh below returns.
        updateDisplayItems(true);

        mNative.refresh(b -> {
            updateDisplayItems(false);
        });
    }

    /**
     * loading picks the waiting row over the empty row when count is 0; for example, count 0 with
     * loading true gives one TYPE_WAIT item, and count 3 gives items for indexes 0, 1 and 2.
     */
    public void updateDisplayItems(boolean loading) {
        ArrayList<BNDisplayItemInspection> items;

        int count = mNative.getCount();
        if (count == 0) {
            items = new ArrayList<BNDisplayItemInspection>(1);
            int statusItem = BNViewDataType.TYPE_EMPTY;
            if (loading) statusItem = BNViewDataType.TYPE_WAIT;
            items.add(new BNDisplayItemInspection(statusItem));
        } else {
            items = new ArrayList<BNDisplayItemInspection>(count);
            for (int i = 0; i < count; i++) {
                items.add(new BNDisplayItemInspection(mNative, i));
            }
        }

        mItems.setValue(items);
    }

    IBNComInspection getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemInspection>> getData() {
        return mItems;
    }

    IBNLoadMore getLoadMoreHandler() {
        return page -> {
            mNative.loadMore((result) -> {
                if (result) {
                    updateDisplayItems(false);
                } else {
                    // Append a "no more" footer once
                    ArrayList<BNDisplayItemInspection> items = mItems.getValue();
                    // size > 1 skips lists that hold only a status row, so a no-more footer never
                    // sits under an empty or waiting row; the list is changed in place and then
                    // republished.
                    if (items != null && items.size() > 1) {
                        if (items.get(items.size() - 1).getItemType() != BNViewDataType.TYPE_NO_MORE) {
                            items.add(new BNDisplayItemInspection(BNViewDataType.TYPE_NO_MORE));
                            mItems.setValue(items);
                        }
                    }
                }
            });
        };
    }
}
