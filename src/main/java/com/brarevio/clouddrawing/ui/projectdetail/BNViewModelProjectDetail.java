package com.brarevio.clouddrawing.ui.projectdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.ui.files.BNFragmentFiles;

import java.util.ArrayList;

/**
 * The constructor fills the list synchronously, so getData().getValue() is non-null right after
 * the ViewModel is created.
 */
public class BNViewModelProjectDetail extends ViewModel {
    private MutableLiveData<ArrayList<BNDisplayItemProjectDetail>> mDetails =
            new MutableLiveData<>();

    public BNViewModelProjectDetail() {
        updateDisplayItems();
    }

    private void updateDisplayItems() {
        IBNComFileManager nativeCom = (IBNComFileManager)
                BNApplication.getApp().getNative().getComponent("files");
        long[] categories = nativeCom.getFolderCategories();
        // Resets display options, category display and choose state before building tabs; the
        // first two match the reset done when sharing mode ends.
        nativeCom.setDisplayOptions(false, false, true);
        nativeCom.enableCategoryInFileBrowser(false);
        nativeCom.setChooseState(false);
        ArrayList<BNDisplayItemProjectDetail> displayItems = new ArrayList<>();
        // One tab per category, in the order returned. An empty array gives a pager with no pages.
        for (long lcategory : categories) {
            BNFragmentFiles fragment = BNFragmentFiles.createInstance(true, lcategory);

            displayItems.add(new BNDisplayItemProjectDetail(
                    nativeCom.getFolderByID(lcategory).getName(),
                    fragment
            ));
        }
        // setValue has to run on the main thread; this holds because the ViewModel is created from
        // onCreateView.
        mDetails.setValue(displayItems);
    }

    LiveData<ArrayList<BNDisplayItemProjectDetail>> getData() {
        return mDetails;
    }
}
