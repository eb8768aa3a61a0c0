/*
 * Holds one display object for the current issue, built from the issue-detail component, and also
 * hands out the user component. It publishes an object right away from whatever the component
 * already holds. It then requests the detail and publishes a new object when the request answers,
 * whatever the outcome.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.api.components.IBNComUser;
import com.brarevio.clouddrawing.BNApplication;

public class BNViewModelIssueDetail extends ViewModel
{
    private IBNComIssueDetail mNative;
    private IBNComUser userNative;
    private MutableLiveData<BNDisplayIssueDetail> mItem = new MutableLiveData<>();
    public BNViewModelIssueDetail()
    {
        mNative = (IBNComIssueDetail) BNApplication.getApp().getNative().getComponent("issuedetail");
        userNative = (IBNComUser) BNApplication.getApp().getNative().getComponent("user");
        updateDisplayItem();

        mNative.getDetail((success -> updateDisplayItem()));
    }

    /**
     * Each call wraps the component in a new object and sets it, which notifies active observers.
     */
    public void updateDisplayItem()
    {
        BNDisplayIssueDetail item = new BNDisplayIssueDetail(mNative);
        mItem.setValue(item);
    }

    IBNComIssueDetail getNative(){
        return mNative;
    }
    IBNComUser getUserNative(){return userNative;}
    LiveData<BNDisplayIssueDetail> getData()
    {
        return mItem;
    }
}
