/*
 * Builds the issue's activity feed as LiveData display items from the issue-activity component.
 * The constructor publishes a list at once and then asks the component for the activity. The
 * callback rebuilds the list with the downloading flag off. An empty result becomes one
 * placeholder row: a waiting row while the fetch is pending and an empty row afterwards.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComIssueActivity;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.ArrayList;

public class BNViewModelIssueActivity extends ViewModel
{
    private IBNComIssueActivity mNative;
    private MutableLiveData<ArrayList<BNDisplayItemIssueActivity>> mItems = new MutableLiveData<>();

    public BNViewModelIssueActivity()
    {
        mNative = (IBNComIssueActivity) BNApplication.getApp().getNative().getComponent("issueactivity");

        updateDisplayItems(true);

        // The success flag is ignored, so after a failed fetch a zero count shows the empty
        // placeholder instead of the waiting one.
        mNative.getActivity((success) -> updateDisplayItems(false));
    }

    /**
     * Example: a count of 3 yields data items for indexes 0, 1 and 2, while a count of 0 yields a
     * single-row list.
     */
    private void updateDisplayItems(boolean downloading)
    {
        int count = mNative.getCount();

        if (count == 0)
        {
            ArrayList<BNDisplayItemIssueActivity> items = new ArrayList<>(1);
            int type = downloading ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY;
            items.add(new BNDisplayItemIssueActivity(type));
            mItems.setValue(items);
        }
        else
        {
            ArrayList<BNDisplayItemIssueActivity> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++)
            {
                items.add(new BNDisplayItemIssueActivity(mNative, i));
            }

            mItems.setValue(items);
        }
    }

    IBNComIssueActivity getNative(){
        return mNative;
    }
    LiveData<ArrayList<BNDisplayItemIssueActivity>> getData()
    {
        return mItems;
    }
}
