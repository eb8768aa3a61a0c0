/*
 * Exposes the inspection process component's actions as LiveData of display items, one per action
 * index. The list is built once in the constructor and again on each call to updateDisplayItems.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelInspectionAction extends ViewModel {

    private MutableLiveData<ArrayList<BNDisplayItemInspectionAction>> mItems = new MutableLiveData<>();
    private IBNComInspectionProcess mNative;

    public BNViewModelInspectionAction() {
        mNative = (IBNComInspectionProcess) BNApplication.getApp().getNative().getComponent("inspectionProcess");
        updateDisplayItems(true);
    }

    /**
     * With zero actions an empty list is posted, with no wait or empty placeholder. Otherwise
     * there is one item per index, each given the component and its index.
     */
    void updateDisplayItems(final boolean loading) {
        int actionCount = mNative.getActionCount();
        ArrayList<BNDisplayItemInspectionAction> items;
        if (actionCount == 0) {
            items = new ArrayList<>(1);
        } else {
            items = new ArrayList<>(actionCount);
            for (int i = 0; i < actionCount; i++) {
                items.add(new BNDisplayItemInspectionAction(mNative, i));
            }
        }

        mItems.setValue(items);
    }

    IBNComInspectionProcess getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemInspectionAction>> getData() {
        return mItems;
    }
}
