/*
 * Keeps the sharing list for the screen. It takes the file-sharings component from the
 * application, asks it to refresh once on creation, and after each refresh or page load publishes
 * a new list of display items through LiveData. Items hold the component and an index rather than
 * copies, so a row shows the component's state at the moment it is bound.
 */
package com.brarevio.clouddrawing.ui.fileShare;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileSharings;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;
import com.brarevio.sdk.view.IBNLoadMore;

import java.util.ArrayList;

public class BNViewModelShareList extends ViewModel {

    private MutableLiveData<ArrayList<BNDisplayItemShareList>> mItems;
    private IBNComFileSharings mNative;

    public BNViewModelShareList() {

        mItems = new MutableLiveData<>();
        mNative = (IBNComFileSharings) BNApplication.getApp().getNative().getComponent("fileSharings");
        // The first list is published only when this refresh calls back; until then the LiveData
        // has no value.
        mNative.refresh((success) -> updateDisplayItems(false));

    }

    public synchronized void updateDisplayItems(boolean moreFlag) {
        int count = mNative.getCount();
        ArrayList<BNDisplayItemShareList> list;
        if (count == 0) {
            list = new ArrayList<>(1);
            // With zero entries a single placeholder row appears: waiting when moreFlag is true,
            // otherwise empty.
            int type = moreFlag ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY;
            list.add(new BNDisplayItemShareList(type));
        } else {
            list = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                list.add(new BNDisplayItemShareList(mNative, i));
            }
        }

        // LiveData.setValue must run on the main thread, so the component's callbacks that lead
        // here have to arrive on it.
        mItems.setValue(list);
    }

    IBNComFileSharings getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemShareList>> getData() {
        return mItems;
    }

    IBNLoadMore getLoadMoreHandler() {
        // The page number is ignored; the component tracks its own paging, and a successful load
        // rebuilds the whole list.
        return (page) -> mNative.loadMore((isSuccess) -> {
            if (isSuccess)
                updateDisplayItems(false);
            else {
                ArrayList<BNDisplayItemShareList> items = mItems.getValue();
                // On a failed load a no-more row is added once. The list must hold more than one
                // row, so a lone placeholder never gets one, and it must not already end in one.
                // The same list object is changed in place and set again.
                if (items != null && items.size() > 1 && items.get(items.size() - 1).getItemType() != BNViewDataType.TYPE_NO_MORE) {
                    items.add(new BNDisplayItemShareList(BNViewDataType.TYPE_NO_MORE));
                    mItems.setValue(items);
                }
            }
        });
    }
}
