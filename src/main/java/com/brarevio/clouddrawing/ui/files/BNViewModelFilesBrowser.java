/*
 * Holds the file manager component and publishes the array returned by its getDir as LiveData,
 * republishing it whenever the manager reports an active folder change. In choose mode it builds a
 * chooser from the given id and configures the manager's display options and category list from
 * that chooser. It also sets the manager's choose state and flags that the choosing action bar is
 * shown. Otherwise it only clears the choose state.
 */
package com.brarevio.clouddrawing.ui.files;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComChooseFiles;
import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.components.BNComChooseFilesImpl;

public class BNViewModelFilesBrowser extends ViewModel {

    // Member Vars
    private IBNComFileManager mFM;
    private MutableLiveData<String[]> mItems;
    private IBNComChooseFiles mChooseFiles;
    private boolean isActionBar = false;// action bar with choose file.

    public BNViewModelFilesBrowser(boolean isFileChoose, long chooseId) {
        mFM = (IBNComFileManager) BNApplication.getApp().getNative().getComponent("files");

        if(isFileChoose) {
            mChooseFiles = new BNComChooseFilesImpl(chooseId);
            mFM.setDisplayOptions(mChooseFiles.isFolderOnly(), true, mChooseFiles.isSingleChoice());
            mFM.enableCategoryInFileBrowser(true);
            mFM.setChooseState(true);

            isActionBar = true;
        }
        else {
            mFM.setChooseState(false);
        }

        mItems = new MutableLiveData<>();
        mItems.setValue(mFM.getDir());

        mFM.observeActiveFolderChange(flag -> mItems.setValue(mFM.getDir()));
    }

    IBNComFileManager getNative() { return mFM;}

    LiveData<String[]> getData() {
        return mItems;
    }

    public boolean getIsActionBar(){
        return isActionBar;
    }

    /**
     * Null unless the view model was constructed in choose mode.
     */
    public IBNComChooseFiles getChooseFiles() {
        return mChooseFiles;
    }
}
