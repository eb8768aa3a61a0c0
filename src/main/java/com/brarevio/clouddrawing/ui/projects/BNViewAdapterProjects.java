/*
 * Binds project rows into card_item_project views. It registers one layout per item type, and
 * fills only data rows, from the item getters that read the projects component. The empty and
 * waiting placeholder rows use their layouts unchanged.
 */
package com.brarevio.clouddrawing.ui.projects;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

/**
 * 项目列表围绕条目改变行为
 */
public class BNViewAdapterProjects extends BNRecyclerViewAdapter<BNDisplayItemProjects> {
	BNViewAdapterProjects() {
		// The view model emits a single TYPE_EMPTY or TYPE_WAIT item when there are no projects.
		// These two layouts cover that case.
		addItemType(BNViewDataType.TYPE_DATA, R.layout.card_item_project);
		addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
		addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
	}

	/**
	 * 为条目成员赋值
	 * @param holder 数据
	 * @param position 所在位置
	 */
	@Override
	public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
		// Only TYPE_DATA rows carry data. Placeholder items have no component to read.
		switch (holder.getItemViewType()) {
			case BNViewDataType.TYPE_DATA:
				BNDisplayItemProjects item = getItem(position);
				BNImageLoader.loadImageTo((ImageView) holder.getView(R.id.project_thumbnail), item.getThumbnail());
				holder.setText(R.id.project_name, item.getName());
				holder.setText(R.id.last_update_time, item.getLastUpdateTime());
				BNImageLoader.loadImageToCircleView((ImageView) holder.getView(R.id.mgr_avatar), item.getManagerAvatar(), R.drawable.ic_avatar);
				holder.setText(R.id.project_manager_info, item.getManager());
				holder.setText(R.id.project_area, item.getArea());
				TextView lastUpdateTime = (TextView) holder.getView(R.id.last_update_time);
				// getExpiredIcon returns a drawable resource ID, placed at the right of the update
				// time at its intrinsic size.
				lastUpdateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, lastUpdateTime.getResources().getDrawable(item.getExpiredIcon()), null);
				// Ties the row's content container to its position so the fragment's onClick can
				// open that project.
				setOnClickListener(holder.getView(R.id.project_content_container), position);
				break;

			default:
				break;
		}
	}
}
