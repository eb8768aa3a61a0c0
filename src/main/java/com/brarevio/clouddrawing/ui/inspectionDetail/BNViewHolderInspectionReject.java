/*
 * Holds the reject form's views, each tagged with its view id through BNViewHolderBinder: the
 * title bar cancel and done buttons, a stage block with its process text, and the opinion text
 * field.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspectionReject extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleBarCancel;
    @BNViewHolderBinder(resId = R.id.title_bar_done)
    public TextView titleBarDone;
    @BNViewHolderBinder(resId = R.id.reject_stage)
    public ConstraintLayout stageLayout;
    @BNViewHolderBinder(resId = R.id.reject_process_text)
    public TextView processText;
    @BNViewHolderBinder(resId = R.id.reject_opinion_text)
    public EditText editText;
}
