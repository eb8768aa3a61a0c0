/*
 * Supplies shared file data for one file type. The constructor looks up the fileSharingFiles
 * component and sets the type on it before requesting a refresh, so the component holds the type
 * when the refresh starts. The refresh callback then publishes a new BNDisplayFileSharingFiles
 * through LiveData.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileSharingFiles;
import com.brarevio.clouddrawing.BNApplication;

public class BNViewModelFileSharingFiles extends ViewModel {

    private IBNComFileSharingFiles mNative;
    private MutableLiveData<BNDisplayFileSharingFiles> mData=new MutableLiveData<>();

    public BNViewModelFileSharingFiles(int fileType){
        mNative = (IBNComFileSharingFiles) BNApplication.getApp().getNative().getComponent("fileSharingFiles");
        mNative.setSharingFileType(fileType);
        mNative.refresh(result -> {
            updateDisplayItems(false);
        });
    }

    /**
     * Builds a new display object from the component on each call and publishes it with setValue,
     * which LiveData accepts only on the main thread.
     */
    public void updateDisplayItems(boolean isRefresh){
        BNDisplayFileSharingFiles files=new BNDisplayFileSharingFiles(mNative);
        mData.setValue(files);
    }


    IBNComFileSharingFiles getNative(){return mNative;}
    LiveData<BNDisplayFileSharingFiles> getData() {return mData;}
}
