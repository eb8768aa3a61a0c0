/*
 * Builds one display item per entry of the handler's prioritys array and publishes them as
 * LiveData. This happens once, from the constructor, and the class has no refresh path.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComPriorityChooseHandler;

import java.util.ArrayList;

public class BNViewModelPriorityChoose extends ViewModel {
    private IBNComPriorityChooseHandler mNative;
    private MutableLiveData<ArrayList<BNDisplayPriorityChoose>> mItems = new MutableLiveData<>();

    public BNViewModelPriorityChoose()
    {
        updateDisplayItems();
    }

    private void updateDisplayItems()
    {
        // The array length sets the number of items. For example, a three-entry array gives items
        // for indexes 0, 1 and 2.
        int count = mNative.prioritys.length;

        ArrayList<BNDisplayPriorityChoose> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
            items.add(new BNDisplayPriorityChoose(mNative, i));
        }

        mItems.setValue(items);
    }

    IBNComPriorityChooseHandler getNative(){
        return mNative;
    }
    LiveData<ArrayList<BNDisplayPriorityChoose>> getData()
    {
        return mItems;
    }
}
