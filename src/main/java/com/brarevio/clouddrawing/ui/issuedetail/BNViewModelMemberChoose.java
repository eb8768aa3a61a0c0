/*
 * Lists all members as selectable display items, one per member index of the members component.
 * Nothing is published in the constructor, so the LiveData has no value until the refresh callback
 * builds the first list.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComMembers;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelMemberChoose extends ViewModel {

    private IBNComMembers mNative;
    private MutableLiveData<ArrayList<BNDisplayMemberChoose>> mItems = new MutableLiveData<>();

    public BNViewModelMemberChoose(){
        mNative = (IBNComMembers) BNApplication.getApp().getNative().getComponent("members");

        mNative.refresh((success -> updateDisplayItems()));
    }

    /**
     * A count of zero publishes an empty list with no placeholder row. The method is public, so
     * callers can rebuild the list after a change.
     */
    public void updateDisplayItems()
    {
        int count = mNative.getAllMemberCount();

        ArrayList<BNDisplayMemberChoose> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
            items.add(new BNDisplayMemberChoose(mNative, i));
        }

            mItems.setValue(items);
    }

    IBNComMembers getNative()
    {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayMemberChoose>> getData()
    {
        return mItems;
    }
}
