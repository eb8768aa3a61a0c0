/*
 * Holds the pass form's views, each tagged by BNViewHolderBinder with its view id: the title bar
 * cancel and done buttons, the opinion text field, and a warning block with its own content text.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspectionPass extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleBarCancel;
    @BNViewHolderBinder(resId = R.id.title_bar_done)
    public TextView titleBarDone;
    @BNViewHolderBinder(resId = R.id.pass_opinion_text)
    public EditText editText;
    @BNViewHolderBinder(resId = R.id.pass_warning)
    public ConstraintLayout passWarning;
    @BNViewHolderBinder(resId = R.id.pass_warning_content)
    public TextView passWarningContent;
}
