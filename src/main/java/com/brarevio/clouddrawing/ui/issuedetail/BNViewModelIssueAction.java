/*
 * Exposes the current issue's actions as a LiveData list with one display item per action index,
 * read from the issue-detail component. The list is built once in the constructor and rebuilt each
 * time updateDisplayItems is called.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelIssueAction extends ViewModel
{
    private IBNComIssueDetail mNative;
    private MutableLiveData<ArrayList<BNDisplayItemIssueAction>> mItems = new MutableLiveData<>();

    public BNViewModelIssueAction()
    {
        // Uses the same component key as BNViewModelIssueDetail.
        mNative = (IBNComIssueDetail) BNApplication.getApp().getNative().getComponent("issuedetail");

        updateDisplayItems(true);
    }

    /**
     * Reads the action count and publishes a new list built from the component and each index.
     * With zero actions the published list is empty and has no placeholder row. setValue is the
     * LiveData main-thread setter, so callers must be on the main thread.
     */
    void updateDisplayItems(boolean downloading)
    {
        int actionsCount = mNative.getActionsCount();
        if (actionsCount == 0)
        {
            ArrayList<BNDisplayItemIssueAction> items = new ArrayList<>(1);
            mItems.setValue(items);
        }
        else
        {
            ArrayList<BNDisplayItemIssueAction> items = new ArrayList<>(actionsCount);
            for (int i = 0; i < actionsCount; i++)
            {
                items.add(new BNDisplayItemIssueAction(mNative, i));
            }

            mItems.setValue(items);
        }
    }

    IBNComIssueDetail getNative(){
        return mNative;
    }
    LiveData<ArrayList<BNDisplayItemIssueAction>> getData()
    {
        return mItems;
    }


}
