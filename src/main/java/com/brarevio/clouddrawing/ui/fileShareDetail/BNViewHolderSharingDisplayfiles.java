package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.google.android.material.tabs.TabLayout;

public class BNViewHolderSharingDisplayfiles extends BNViewHolder {

        /**
         * A plain FrameLayout used as a container; despite the field name it is a view, not a
         * Fragment.
         */
        @BNViewHolderBinder(resId = R.id.sharing_files_container)
        public FrameLayout filesFragment;
        @BNViewHolderBinder(resId = R.id.sharing_files_tab)
        public TabLayout filesTabLayout;
        @BNViewHolderBinder(resId = R.id.add_sharing_files)
        public TextView addSharingFiles;
}
