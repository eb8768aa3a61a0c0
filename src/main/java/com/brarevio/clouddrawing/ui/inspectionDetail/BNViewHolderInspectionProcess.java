/*
 * Holds the process screen's views by view id through BNViewHolderBinder: the content recycler
 * view, and the top text view, kept in a field named for the template name.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspectionProcess extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;
    @BNViewHolderBinder(resId = R.id.inspection_process_top_text)
    public TextView templateNameText;
}
