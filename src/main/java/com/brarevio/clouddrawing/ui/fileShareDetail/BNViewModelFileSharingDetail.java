/*
 * Exposes share detail data to the UI. On construction it fetches the sharingDetail and user
 * components from the application's native layer and asks the detail component to refresh. When
 * the refresh reports back, it publishes a new BNDisplaySharingDetail through LiveData to
 * observers.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.api.components.IBNComUser;
import com.brarevio.clouddrawing.BNApplication;

public class BNViewModelFileSharingDetail  extends ViewModel {
    private IBNComFileSharingDetail mNative;
    private IBNComUser userNative;
    private MutableLiveData<BNDisplaySharingDetail> mItem=new MutableLiveData<>();

    public BNViewModelFileSharingDetail(){
        mNative = (IBNComFileSharingDetail) BNApplication.getApp().getNative().getComponent("sharingDetail");
        userNative = (IBNComUser) BNApplication.getApp().getNative().getComponent("user");
        mNative.refresh(result -> {
            updateDisplayItem();
        });
    }

    /**
     * Wraps the component's current state in a fresh display object and publishes it with
     * setValue, which LiveData accepts only on the main thread.
     */
    public void updateDisplayItem(){
        BNDisplaySharingDetail data=new BNDisplaySharingDetail(mNative);
        mItem.setValue(data);
    }

    IBNComFileSharingDetail getNative(){return mNative;}
    IBNComUser getUserNative(){return userNative;}
    LiveData<BNDisplaySharingDetail> getData() {return mItem;}

}
