/*
 * Builds the list for the modules page from the native projects component and publishes it as live
 * data. The constructor fills it once, using a waiting placeholder when no modules exist yet.
 */
package com.brarevio.clouddrawing.ui.modules;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComProjects;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.ArrayList;

/**
 * Modules view model.
 *
 */
public class BNViewModelModules extends ViewModel {
    private MutableLiveData<ArrayList<BNDisplayItemModules>> mItems;
    private IBNComProjects mNative;

    /**
     * Constructor.
     */
    public BNViewModelModules() {
        mItems = new MutableLiveData<>();
        mNative = (IBNComProjects) (BNApplication.getApp().getNative().getComponent("projects"));
        updateDisplayItems(true);
    }

    /**
     * With count 3 this produces items for indices 0, 1 and 2. With count 0 it produces one
     * placeholder, TYPE_WAIT when waiting is true and TYPE_EMPTY otherwise, so the published list
     * is never empty.
     */
    private void updateDisplayItems(boolean waiting) {
        int count = mNative.getModulesCount();
        ArrayList<BNDisplayItemModules> items;
        if (count == 0) {
            items = new ArrayList<>(1);
            int type = waiting ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY;
            items.add(new BNDisplayItemModules(type));
        } else {
            items = new ArrayList<>(count);
            for (int index = 0; index < count; ++index) {
                items.add(new BNDisplayItemModules(mNative, index));
            }
        }

        // setValue replaces the whole list, so observers receive a new list rather than edits to
        // the old one.
        mItems.setValue(items);
    }

    IBNComProjects getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemModules>> getData() {
        return mItems;
    }
}
