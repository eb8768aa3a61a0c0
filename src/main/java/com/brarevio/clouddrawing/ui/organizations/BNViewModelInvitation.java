/*
 * Keeps the invitation screen's data as LiveData. The constructor publishes a display object over
 * the organizations component at once. It then asks the component to generate an invite link and
 * publishes a fresh object when that call returns.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;

public class BNViewModelInvitation extends ViewModel {
    private IBNComOrganizations mNative;
    private MutableLiveData<BNDisplayInvitation> mItem;


    public BNViewModelInvitation() {
        mItem = new MutableLiveData<>();
        mNative = (IBNComOrganizations)BNApplication.getApp().getNative().getComponent("organizations");
        updateDisplayItem();
        mNative.generateInviteLink((result)->updateDisplayItem());
    }
    private void updateDisplayItem() {

        BNDisplayInvitation displayItem = new BNDisplayInvitation(mNative);
        // LiveData.setValue throws unless called on the main thread, so the generateInviteLink
        // callback must arrive there.
        mItem.setValue(displayItem);
    }
    LiveData<BNDisplayInvitation> getData() {
        return mItem;
    }
}
