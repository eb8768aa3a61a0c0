/*
 * Implements BNAppService, which BNApplication registers with AppJoint; only showFragment does
 * anything, showing the viewer issue dialog on the given FragmentManager, while the other methods
 * return null or do nothing.
 */
package com.brarevio.clouddrawing;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brarevio.api.BNAppService;
import com.brarevio.clouddrawing.ui.viewer.BNViewerIssueDialogFragment;

public class BNAppServiceImpl implements BNAppService {

    @Override
    public void showFragment(FragmentManager fragmentManager) {
        BNViewerIssueDialogFragment.show(fragmentManager);
    }

    @Override
    public Fragment obtainFragmentOfApp() {
        return null;
    }

    @Override
    public String callMethodSyncOfApp() {
        return null;
    }

    @Override
    public void startActivityOfApp(Context context) {

    }
}
