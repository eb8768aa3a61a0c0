/*
 * Publishes the tag list as LiveData display items built from the tags component, one per tag
 * index. The constructor first shows what the component already holds. It then refreshes the
 * component and rebuilds the list in the callback, regardless of success.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComTags;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelTagChoose extends ViewModel
{
    private IBNComTags mNative;
    private MutableLiveData<ArrayList<BNDisplayTagChoose>> mItems = new MutableLiveData<>();

    public BNViewModelTagChoose()
    {
        mNative = (IBNComTags)BNApplication.getApp().getNative().getComponent("tags");

        updateDisplayItems();

        mNative.refresh((success -> updateDisplayItems()));
    }

    /**
     * No placeholder is added, so zero tags publish an empty list. Each rebuild replaces the whole
     * list.
     */
    private void updateDisplayItems()
    {
        int count = mNative.getTagCount();

        ArrayList<BNDisplayTagChoose> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
            items.add(new BNDisplayTagChoose(mNative, i));
        }

        mItems.setValue(items);
    }

    IBNComTags getNative(){
        return mNative;
    }
    LiveData<ArrayList<BNDisplayTagChoose>> getData()
    {
        return mItems;
    }
}
