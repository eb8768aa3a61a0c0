/*
 * Holds the view references for a sharing screen's title bar and its buttons for file, detail,
 * cancel, link creation and back. Each @BNViewHolderBinder annotation pairs a public field with a
 * layout id, and the screen using this holder reads the views through these fields.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderSharing extends BNViewHolder {
        @BNViewHolderBinder(resId = R.id.title_bar_name)
        public TextView titleName;
        @BNViewHolderBinder(resId = R.id.sharing_file_btn)
        public TextView fileBtn;
        @BNViewHolderBinder(resId = R.id.sharing_detail_btn)
        public TextView detailBtn;
        @BNViewHolderBinder(resId = R.id.sharing_cancel)
        public TextView cancelBtn;
        @BNViewHolderBinder(resId = R.id.create_link)
        public TextView createLinkBtn;
        @BNViewHolderBinder(resId = R.id.title_bar_back)
        public ImageView back;

}
