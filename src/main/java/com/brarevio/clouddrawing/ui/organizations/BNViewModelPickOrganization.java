/*
 * Publishes one display item per organization index as LiveData. The list is built once in the
 * constructor from the component's current count, with no refresh beforehand. Because
 * updateDisplayItems is private, nothing outside rebuilds the list.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelPickOrganization extends ViewModel {
    private IBNComOrganizations mNative;
    private MutableLiveData<ArrayList<BNDisplayItemPickOrganization>> mItems;

    public BNViewModelPickOrganization() {
        mItems = new MutableLiveData<>();
        mNative = (IBNComOrganizations)BNApplication.getApp().getNative().getComponent("organizations");
        updateDisplayItems(true);
    }

    private void updateDisplayItems(boolean bIgnoreCache) {
        int count = mNative.getOrganizationCount();
        mNative.getOrganizationNames();

        // Item i wraps the component and index i, so for a count of 3 the items cover
        // organizations 0, 1 and 2. These positions are also the adapter positions that the tick
        // uses.
        ArrayList<BNDisplayItemPickOrganization> displayItems = new ArrayList<>(count);
        for(int i = 0; i < count; ++i) {
            BNDisplayItemPickOrganization displayItem = new BNDisplayItemPickOrganization(mNative, i);
            displayItems.add(displayItem);
        }
        mItems.setValue(displayItems);
    }

    IBNComOrganizations getNative() {
        return mNative;
    }
    LiveData<ArrayList<BNDisplayItemPickOrganization>> getData() {
        return mItems;
    }

}
