/*
 * Shows a settings panel for choosing one of three color modes. work adds the fragment and
 * connects it to the UI manager under the name bn_color_mode. onViewCreated then uses mExtension
 * as a BNComColorMode and mUIMgr for the panel background. The radio group starts on the current
 * mode, and each change sets the new mode and repaints the panel background.
 */
package com.brarevio.viewer.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNComColorMode;
import com.brarevio.viewer.BNExtensionFragment;
import com.brarevio.viewer.IBNUIManager;
import com.brarevio.viewer.ui.R;

public class BNFragmentSettings extends BNExtensionFragment {
    public static void work(FrameLayout container, IBNUIManager uiManager) {
        BNFragmentSettings settings = new BNFragmentSettings();
        BNFragment.addFragment(container.getContext(), settings, container.getId(), BNFragmentSettings.class.getName(), "settings");
        settings.connect(uiManager, "bn_color_mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a tap outside the settings panel closes it once, when it is released
        view.setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                BNFragment.popTopFragment(v.getContext());
            }
            return true;
        });
        // The panel consumes its own touches, so they never reach the root listener and do not
        // close it.
        View container = view.findViewById(R.id.setting_container);
        container.setOnTouchListener((v, event) -> true);
        container.setBackgroundColor(mUIMgr.getUIBackground());
        RadioGroup modeGroup = view.findViewById(R.id.setting_color_mode_group);
        // Modes 0, 1 and 2 map to default, white background and black-and-white; any other value
        // leaves no button checked.
        switch (((BNComColorMode) mExtension).getMode()) {
            case 0:
                modeGroup.check(R.id.setting_color_mode_default);
                break;
            case 1:
                modeGroup.check(R.id.setting_color_mode_white_bg);
                break;
            case 2:
                modeGroup.check(R.id.setting_color_mode_black_white);
                break;
        }
        // The listener is added after the initial check, so restoring the current mode does not
        // call setMode.
        modeGroup.setOnCheckedChangeListener(((radioGroup, id) -> {
            if (id == R.id.setting_color_mode_default) {
                ((BNComColorMode)mExtension).setMode(0, radioGroup.getContext());
            } else if (id == R.id.setting_color_mode_white_bg){
                ((BNComColorMode)mExtension).setMode(1, radioGroup.getContext());
            } else if (id == R.id.setting_color_mode_black_white) {
                ((BNComColorMode)mExtension).setMode(2, radioGroup.getContext());
            }
            // The background is read again after setMode, so the panel shows whatever
            // getUIBackground returns for the newly chosen mode.
            container.setBackgroundColor(mUIMgr.getUIBackground());
        }));
    }
}
