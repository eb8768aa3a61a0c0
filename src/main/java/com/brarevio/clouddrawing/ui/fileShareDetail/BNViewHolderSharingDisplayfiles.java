/*
 * Holds the views of a shared-files screen: a FrameLayout used as the container for file content,
 * a Material TabLayout, and a TextView for adding shared files. Each view is paired with its
 * layout id through the annotation.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.google.android.material.tabs.TabLayout;

public class BNViewHolderSharingDisplayfiles extends BNViewHolder {

        @BNViewHolderBinder(resId = R.id.sharing_files_container)
        public FrameLayout filesContainer;
        @BNViewHolderBinder(resId = R.id.sharing_files_tab)
        public TabLayout filesTabLayout;
        @BNViewHolderBinder(resId = R.id.add_sharing_files)
        public TextView addSharingFiles;
}
