/*
 * Binds the issues screen's views by resource id: the back control, the title, the create button,
 * the issue list and the title bar container.
 */
package com.brarevio.clouddrawing.ui.issues;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderIssues extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public View titleBarBack;
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public View titleBarName;
    @BNViewHolderBinder(resId = R.id.create_issue)
    public View createIssue;
    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;
    /**
     * BNFragmentIssues hides this container in viewer mode and shows it otherwise.
     */
    @BNViewHolderBinder(resId = R.id.constraintLayout)
    public ConstraintLayout titleLayout;
}
