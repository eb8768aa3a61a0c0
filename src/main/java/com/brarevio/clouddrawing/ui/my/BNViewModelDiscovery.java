/*
 * Supplies the profile page with a display object over the user component. It publishes one at
 * construction and again when the user info request calls back.
 */
package com.brarevio.clouddrawing.ui.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComUser;
import com.brarevio.clouddrawing.BNApplication;

/**
 * User information view model.
 *
 */
public class BNViewModelDiscovery extends ViewModel {
    private MutableLiveData<BNDisplayDiscovery> mItem;
    private IBNComUser mNative;

    /**
     * Constructor.
     */
    public BNViewModelDiscovery() {
        mItem = new MutableLiveData<>();
        mNative = (IBNComUser)(BNApplication.getApp().getNative().getComponent("user"));

        updateDisplayItem();
        // The callback's argument is ignored; any completion publishes a fresh wrapper, so
        // observers rebind and read the newly fetched values.
        mNative.getUserInfo((b) -> {updateDisplayItem();});
    }

    private void updateDisplayItem() {
        BNDisplayDiscovery data = new BNDisplayDiscovery(mNative);
        mItem.setValue(data);
    }

    LiveData<BNDisplayDiscovery> getData() {
        return mItem;
    }
}
