/*
 * Builds the project-detail pages once, in the constructor, from the files component's folder
 * categories, and exposes them as LiveData for the fragment's adapter and tab titles.
 */
package com.brarevio.clouddrawing.ui.projectdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.ui.files.BNFragmentFiles;

import java.util.ArrayList;

public class BNViewModelProjectDetail extends ViewModel {
    private MutableLiveData<ArrayList<BNDisplayItemProjectDetail>> mDetails =
            new MutableLiveData<>();

    public BNViewModelProjectDetail() {
        updateDisplayItems();
    }

    private void updateDisplayItems() {
        IBNComFileManager fileManager = (IBNComFileManager)
                BNApplication.getApp().getNative().getComponent("files");
        long[] categories = fileManager.getFolderCategories();
        // The component is reset before the pages are built: the same display options and category
        // flag the fragment restores on leaving sharing, plus choose state turned off.
        fileManager.setDisplayOptions(false, false, true);
        fileManager.enableCategoryInFileBrowser(false);
        fileManager.setChooseState(false);
        ArrayList<BNDisplayItemProjectDetail> displayItems = new ArrayList<>();
        // One page per category, in the order returned, each titled with that folder's name; an
        // empty category array gives no pages.
        for (long category : categories) {
            BNFragmentFiles fragment = BNFragmentFiles.createInstance(true, category);

            displayItems.add(new BNDisplayItemProjectDetail(
                    fileManager.getFolderByID(category).getName(),
                    fragment
            ));
        }
        // setValue is synchronous, so getData().getValue() is filled as soon as the view model
        // exists.
        mDetails.setValue(displayItems);
    }

    LiveData<ArrayList<BNDisplayItemProjectDetail>> getData() {
        return mDetails;
    }
}
