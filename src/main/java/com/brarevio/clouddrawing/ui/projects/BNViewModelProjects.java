/*
 * Holds the project list for BNFragmentProjects. It turns the projects component's count into
 * display items, one per index, or a single placeholder when the count is zero. The list is
 * published as LiveData each time a refresh completes.
 */
package com.brarevio.clouddrawing.ui.projects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComProjects;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.ArrayList;

/**
 * 项目列表界面ViewModel
 */
public class BNViewModelProjects extends ViewModel {

	private MutableLiveData<ArrayList<BNDisplayItemProjects>> mItems;
	private IBNComProjects mNative;

	public BNViewModelProjects() {
		mItems = new MutableLiveData<>();
		mNative = (IBNComProjects) BNApplication.getApp().getNative().getComponent("projects");
		// No value is posted until this refresh callback runs. Each completed refresh rebuilds the
		// whole list with waiting set to false.
		mNative.refresh(newStatus -> updateDisplayItems(false));
	}

	/**
	 * Synchronized so that overlapping rebuilds finish one at a time. setValue itself must still
	 * be called on the main thread.
	 */
	private synchronized void updateDisplayItems(boolean waiting) {
		int itemCount = mNative.getCount();
		ArrayList<BNDisplayItemProjects> items;
		// Zero projects still yield one row, so the adapter shows the empty layout, or the waiting
		// one when waiting is true.
		if (itemCount == 0) {
			items = new ArrayList<>(1);
			int itemType = waiting ? BNViewDataType.TYPE_WAIT : BNViewDataType.TYPE_EMPTY;
			items.add(new BNDisplayItemProjects(itemType));
		} else {
			items = new ArrayList<>(itemCount);
			for (int i = 0; i < itemCount; i++) {
				items.add(new BNDisplayItemProjects(mNative, i)); // 根据Data生成条目，并记录Data的索引
			}
		}
		mItems.setValue(items);
	}

	IBNComProjects getNative(){
		return mNative;
	}

	LiveData<ArrayList<BNDisplayItemProjects>> getData() {
		return mItems;
	}
}
