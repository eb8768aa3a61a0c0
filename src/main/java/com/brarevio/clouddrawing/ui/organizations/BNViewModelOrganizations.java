/*
 * Publishes one display item per organization index as LiveData. The constructor only starts a
 * refresh of the component, so getData holds no value, and observers get nothing, until that
 * refresh calls back. The fragment's search also calls updateDisplayItems from refresh callbacks.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelOrganizations extends ViewModel {
    private IBNComOrganizations mNative;
    private MutableLiveData<ArrayList<BNDisplayItemOrganizations>> mItems;

    public BNViewModelOrganizations() {
        mItems = new MutableLiveData<>();
        mNative = (IBNComOrganizations)BNApplication.getApp().getNative().getComponent("organizations");
        mNative.refresh((result)->updateDisplayItems());
    }
    /**
     * synchronized serializes rebuilds on this instance. setValue inside still requires the main
     * thread.
     */
    public synchronized void updateDisplayItems() {
        int count = mNative.getOrganizationCount();
        ArrayList<BNDisplayItemOrganizations> displayItems = new ArrayList<>(count);
        for(int i = 0; i < count; ++i) {
            BNDisplayItemOrganizations displayItem = new BNDisplayItemOrganizations(mNative, i);
            displayItems.add(displayItem);
        }
        mItems.setValue(displayItems);
    }
    IBNComOrganizations getNative() {
        return mNative;
    }
    LiveData<ArrayList<BNDisplayItemOrganizations>> getData() {
        return mItems;
    }
}
