/*
 * Publishes the project summary for BNFragmentProjectSummary. Each update posts a new
 * BNDisplayProjectSummary around the same "projectd" component, once on creation and again when
 * getSummary calls back.
 */
package com.brarevio.clouddrawing.ui.projectsummary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComProjectSummary;
import com.brarevio.clouddrawing.BNApplication;

public class BNViewModelProjectSummary extends ViewModel {
    private MutableLiveData<BNDisplayProjectSummary> mItem;
    private IBNComProjectSummary mNative;

    public BNViewModelProjectSummary() {
        mItem = new MutableLiveData<>();
        mNative = (IBNComProjectSummary) BNApplication.getApp().getNative().getComponent("projectd");
        // Posts at once, so the fragment draws from the component before the summary request calls
        // back.
        updateDisplayItem();
        mNative.getSummary(newStatus -> updateDisplayItem());
    }

    private void updateDisplayItem() {
        // A new wrapper object on each update, though every one reads the same component.
        BNDisplayProjectSummary item = new BNDisplayProjectSummary(mNative);
        mItem.setValue(item);
    }

    IBNComProjectSummary getNative(){
        return mNative;
    }

    LiveData<BNDisplayProjectSummary> getData(){
        return mItem;
    }
}
