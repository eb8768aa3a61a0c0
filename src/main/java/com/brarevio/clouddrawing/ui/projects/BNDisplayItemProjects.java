/*
 * Wraps one row of the project list. A data item keeps the shared projects component plus its row
 * index, and each getter asks that component for that row's field when called, holding no copy of
 * its own. The item-type constructor builds a placeholder row with no data.
 */
package com.brarevio.clouddrawing.ui.projects;

import com.brarevio.api.components.IBNComProjects;
import com.brarevio.sdk.view.BNRecyclerViewItem;

/**
 * 项目列表的成员针对DisplayView类
 */
public class BNDisplayItemProjects extends BNRecyclerViewItem<IBNComProjects> {
	/**
	 * The row index passed to every getter. The item-type constructor leaves it at 0.
	 */
	private int mIndex;

	/**
	 * 根据调用Native返回的Data在初始化对应的DisplayData
	 * @param data native对象Data
	 * @param index 描述的Data索引
	 */
	BNDisplayItemProjects(IBNComProjects data, int index) {
		super(data);
		this.mIndex = index;
	}

	/**
	 * 构建无Data对象
	 * @param itemType 条目样式
	 */
	BNDisplayItemProjects(int itemType){
		super(itemType);
	}

	String getThumbnail() {
		return mData.getThumbnail(mIndex);
	}

	public String getName() {
		return mData.getName(mIndex);
	}

	String getLastUpdateTime() {
		return mData.getLastUpdateTime(mIndex);
	}

	String getManager() {
		return mData.getManager(mIndex);
	}

	String getArea() {
		return mData.getArea(mIndex);
	}

	String getManagerAvatar(){
		return mData.getManagerAvatar(mIndex);
	}

	int getExpiredIcon(){
		return mData.getExpiredIcon(mIndex);
	}
}
