/*
 * Publishes the invites of the organizations component as a list of indices, from 0 up to the
 * invite count minus one. The list is built once on creation and again when the role info request
 * calls back.
 */
package com.brarevio.clouddrawing.ui.projectsummary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelInvites extends ViewModel {
    private MutableLiveData<ArrayList<Integer>> mItems;
    private IBNComOrganizations mNative;

    public BNViewModelInvites() {
        mItems = new MutableLiveData<>();
        mNative = (IBNComOrganizations) BNApplication.getApp().getNative().getComponent("organizations");
        // Filled at once, so observers have a value before the role info callback arrives.
        updateDisplayItems();
        mNative.getRoleInfo(newStatus -> updateDisplayItems());
    }

    private void updateDisplayItems() {
        int itemCount = mNative.getInviteCount();
        // Only indices are stored. For example, a count of 3 gives [0, 1, 2], and an empty list
        // when the count is 0.
        ArrayList<Integer> items = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++) {
            items.add(i);
        }
        mItems.setValue(items);
    }

    IBNComOrganizations getNative() {
        return mNative;
    }

    LiveData<ArrayList<Integer>> getData() {
        return mItems;
    }
}
