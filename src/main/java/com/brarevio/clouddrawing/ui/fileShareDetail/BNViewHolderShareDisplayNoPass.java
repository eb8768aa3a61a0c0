/*
 * Holder with the single sharing-info text view used by the no-pass share display.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderShareDisplayNoPass extends BNViewHolder {

    @BNViewHolderBinder(resId = R.id.sharing_info)
    public TextView sharingInfo;

}
