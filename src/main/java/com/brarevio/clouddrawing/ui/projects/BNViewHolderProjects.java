/*
 * Holds the project list screen's grid and its privacy and agreement tip line. Each
 * BNViewHolderBinder annotation names the layout ID its field is bound to.
 */
package com.brarevio.clouddrawing.ui.projects;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

/**
 * 项目列表视图成员
 */
public class BNViewHolderProjects extends BNViewHolder {
	@BNViewHolderBinder(resId = R.id.content_recycler_view)
	public RecyclerView recyclerView;

	@BNViewHolderBinder(resId = R.id.privacy_and_agreement_tips)
	public TextView privacyAndAgreementTips;

}
