/*
 * Builds one display item per contact index, from 0 to getContactCount()-1, and publishes the list
 * as LiveData. Each item wraps the component and its index, so a list position equals a contact
 * index. The constructor builds the list once, and the fragment rebuilds it after each invitation.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelInviteContacts extends ViewModel {
    private IBNComOrganizations mNative;
    private MutableLiveData<ArrayList<BNDisplayItemInviteContacts>> mItems;

    public BNViewModelInviteContacts() {
        mItems = new MutableLiveData<>();
        mNative = (IBNComOrganizations)BNApplication.getApp().getNative().getComponent("organizations");
        updateDisplayItems(true);
    }

    void updateDisplayItems(boolean bIgnoreCache) {
        int count = mNative.getContactCount();
        // A count of 0 publishes an empty list. A count of 3 gives items for contacts 0, 1 and 2.
        ArrayList<BNDisplayItemInviteContacts> displayItems = new ArrayList<>(count);
        for(int i = 0; i < count; ++i) {
            BNDisplayItemInviteContacts displayItem = new BNDisplayItemInviteContacts(mNative, i);
            displayItems.add(displayItem);
        }
        // A new list is set on each call, so observers always get a fresh reference. setValue must
        // run on the main thread.
        mItems.setValue(displayItems);
    }

    IBNComOrganizations getNative() {
        return mNative;
    }
    LiveData<ArrayList<BNDisplayItemInviteContacts>> getData() {
        return mItems;
    }
}
