/*
 * Keeps the issues list as LiveData rows built from the issues component and supplies the
 * load-more hook. The constructor publishes a waiting or data list at once. It then refreshes the
 * component and publishes again with downloading off. BNFragmentIssues calls updateDisplayItems
 * again after creates and refreshes.
 */
package com.brarevio.clouddrawing.ui.issues;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComIssues;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;
import com.brarevio.sdk.view.IBNLoadMore;

import java.util.ArrayList;

public class BNViewModelIssues extends ViewModel {
    private IBNComIssues mNative;
    private MutableLiveData<ArrayList<BNDisplayItemIssues>> mItems = new MutableLiveData<>();
    public BNViewModelIssues() {

        mNative = (IBNComIssues) BNApplication.getApp().getNative().getComponent("issues");
        updateDisplayItems(true);

        mNative.refresh((bSuccess) -> updateDisplayItems(false));
    }

    /**
     * Example: a count of 0 while downloading gives one waiting row, and after loading it gives
     * one empty row. A count of 5 gives five data rows and drops any earlier no-more row.
     */
    public void updateDisplayItems(boolean downloading) {

        int count = mNative.getCount();

        if (count == 0)  // 空数据
        {
            ArrayList<BNDisplayItemIssues> items = new ArrayList<>(1);
            int type = downloading ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY;
            items.add(new BNDisplayItemIssues(type));
            mItems.setValue(items);
        } else {
            ArrayList<BNDisplayItemIssues> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                items.add(new BNDisplayItemIssues(mNative, i));
            }

            mItems.setValue(items);
        }
    }

    IBNComIssues getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemIssues>> getData() {
        return mItems;
    }

    /**
     * The position argument is ignored, and each request asks the component for more issues. On
     * success the whole list is rebuilt from the new count. On failure a no-more row is appended
     * once.
     */
    IBNLoadMore getLoadMoreHandler() {
        return (position) -> mNative.loadMore((bSuccess) -> {
            if (bSuccess) {
                updateDisplayItems(false);
            } else {
                ArrayList<BNDisplayItemIssues> items = mItems.getValue();
                // A list with a single row, whether a placeholder or a single issue, gets no
                // no-more row. The type check prevents duplicates when failures repeat. The same
                // list object is changed and then set again.
                if (items != null && items.size() > 1) {
                    BNDisplayItemIssues item = items.get(items.size() - 1);
                    if (item.getItemType() != BNViewDataType.TYPE_NO_MORE) {
                        items.add(new BNDisplayItemIssues(BNViewDataType.TYPE_NO_MORE));

                        mItems.setValue(items);
                    }
                }
            }
        });
    }
}
