/*
 * Holds the publish form's views, each tagged with its view id through BNViewHolderBinder. They
 * group into the title bar's cancel and done buttons, an archive block with its result text, and a
 * notify block with a recycler view of avatars. The rest are a vault block with its result text
 * and the opinion text field.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspectionPublish extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleBarCancel;
    @BNViewHolderBinder(resId = R.id.title_bar_done)
    public TextView titleBarDone;
    @BNViewHolderBinder(resId = R.id.publish_archive)
    public ConstraintLayout archiveLayout;
    @BNViewHolderBinder(resId = R.id.archive_resultArchive)
    public TextView resultArchive;
    @BNViewHolderBinder(resId = R.id.publish_notify)
    public ConstraintLayout notifyLayout;
    @BNViewHolderBinder(resId = R.id.publish_notify_rv)
    public RecyclerView avatarsRecyclerView;
    @BNViewHolderBinder(resId = R.id.publish_vault)
    public ConstraintLayout vaultLayout;
    @BNViewHolderBinder(resId = R.id.vault_resultVault)
    public TextView resultVault;
    @BNViewHolderBinder(resId = R.id.publish_opinion_text)
    public EditText editText;
}
