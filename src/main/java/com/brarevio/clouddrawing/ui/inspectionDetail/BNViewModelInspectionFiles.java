/*
 * Builds the inspection files list as LiveData from the files component, and gives each file the
 * swipe actions supplied by the process component. The constructor posts an initial list at once.
 * It then asks the files component to refresh and rebuilds the list when the callback fires.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComInspectionFiles;
import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.ArrayList;

public class BNViewModelInspectionFiles extends ViewModel {

    private MutableLiveData<ArrayList<BNDisplayItemInspectionFiles>> mItems = new MutableLiveData<>();
    private IBNComInspectionFiles mNative;

    private IBNComInspectionProcess mProcessNative;

    public BNViewModelInspectionFiles() {
        mNative = (IBNComInspectionFiles) BNApplication.getApp().getNative().getComponent("inspectionFiles");
        mProcessNative = (IBNComInspectionProcess) BNApplication.getApp().getNative().getComponent("inspectionProcess");
        updateDisplayItems(true);
        // The callback rebuilds with loading false whatever nativeError holds, so a failed refresh
        // with no files ends in the empty placeholder. setValue must run on the main thread.
        mNative.refresh(nativeError -> updateDisplayItems(false));
    }

    void updateDisplayItems(boolean loading) {
        int fileCount = mNative.getCount();
        ArrayList<BNDisplayItemInspectionFiles> items;
        if (fileCount == 0) {
            items = new ArrayList<>(1);
            // With zero files, one placeholder row stands in for the list: the waiting row while
            // loading, the empty row afterwards.
            int type = loading ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY;
            items.add(new BNDisplayItemInspectionFiles(type));
        } else {
            items = new ArrayList<>(fileCount);
            for (int i = 0; i < fileCount; i++) {
                items.add(new BNDisplayItemInspectionFiles(mNative, i, mProcessNative.getSwipeActions()));
            }
        }

        mItems.setValue(items);
    }

    IBNComInspectionFiles getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemInspectionFiles>> getData() {
        return mItems;
    }
}
