/*
 * Builds the file-detail display list from the native component registered as "filed".
 */
package com.brarevio.clouddrawing.ui.filedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileDetail;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelFileDetail extends ViewModel {
    private IBNComFileDetail mNative;
    private MutableLiveData<ArrayList<BNDisplayItemFileDetail>> mItems = new MutableLiveData<>();

    /**
     * The list is built once at once so observers get a value on their first subscribe. It is
     * rebuilt whenever the component's refresh callback fires.
     */
    public BNViewModelFileDetail() {
        super();
        mNative = (IBNComFileDetail)BNApplication.getApp().getNative().getComponent("filed");
        updateDisplayItems();
        mNative.refresh(ignored -> updateDisplayItems());
    }

    /**
     * Each item shares mNative and reads from it live, so an item holds only its category index. A
     * count of zero publishes an empty list. setValue is a main-thread LiveData call, so this
     * method relies on running there.
     */
    private void updateDisplayItems() {
        int count = mNative.getCategoryCount();
        ArrayList<BNDisplayItemFileDetail> items = new ArrayList<>(count);

        for(int category = 0; category < count; ++category) {
            items.add(new BNDisplayItemFileDetail(mNative, category));
        }

        mItems.setValue(items);
    }

    IBNComFileDetail getNative() { return mNative; }

    LiveData<ArrayList<BNDisplayItemFileDetail>> getData() {
        return mItems;
    }
}
