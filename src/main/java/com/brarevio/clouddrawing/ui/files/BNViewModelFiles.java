/*
 * Publishes the entries of one folder, found by id through the "files" component, as a LiveData
 * list of display items. The constructor builds the list at once, then asks the folder to refresh
 * and rebuilds it in the refresh callback. Each pass replaces the whole list.
 */
package com.brarevio.clouddrawing.ui.files;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.api.components.IBNComFolder;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.ArrayList;

class BNViewModelFiles extends ViewModel {
    // Member Vars
    private IBNComFolder mFolder;
    private MutableLiveData<ArrayList<BNDisplayItemFiles>> mItems;

    BNViewModelFiles(long folderId) {
        mFolder = ((IBNComFileManager) BNApplication.getApp().getNative().getComponent("files")).getFolderByID(folderId);
        mItems = new MutableLiveData<>();
        updateDisplayItems(true);

        mFolder.refresh(result -> updateDisplayItems(false));
    }

    private void updateDisplayItems(boolean isFirst) {
        int count = mFolder.getCount();

        ArrayList<BNDisplayItemFiles> items = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            items.add(new BNDisplayItemFiles(mFolder, i));
        }

        // An empty folder still yields one row: a wait placeholder on the first pass, before the
        // refresh result arrives, and an empty placeholder after it.
        if (count < 1) {
            items.add(new BNDisplayItemFiles(isFirst ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY));
        }

        mItems.setValue(items);
    }

    IBNComFolder getNative() { return mFolder;}

    LiveData<ArrayList<BNDisplayItemFiles>> getData() {
        return mItems;
    }

}
