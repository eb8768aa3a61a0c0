/*
 * Shows a section toolbar for a BNExtensionSection. Six direction buttons start a section along
 * one direction, a visibility button shows or hides the plane, and a cancel button ends the tool.
 * work adds the fragment and connects the extension. onCreateView restores the last tool and plane
 * visibility stored on the extension, then simulates a click on the matching direction button.
 * mLastSelected tracks the highlighted direction button, so repeated taps on it are ignored and
 * only one stays selected.
 */
package com.brarevio.viewer.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNExtensionSection;
import com.brarevio.viewer.BNExtensionFragment;
import com.brarevio.viewer.ui.R;

public class BNExtensionSectionFragment extends BNExtensionFragment implements View.OnClickListener {
    /**
     * Holds the highlighted direction button, or null before the first click; onClick compares
     * against it to skip repeats.
     */
    private View mLastSelected = null;
    public static void work(FrameLayout container, BNExtensionSection  extension) {
        if (null == extension) {
            return;
        }
        BNExtensionSectionFragment fragment = new BNExtensionSectionFragment();
        BNFragment.addFragment(container.getContext(), fragment, container.getId(), BNExtensionSectionFragment.class.getName(), "section_toolbar");
        fragment.connect(extension);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_section, container, false);
        view.findViewById(R.id.section_item_up).setOnClickListener(this);
        view.findViewById(R.id.section_item_down).setOnClickListener(this);
        view.findViewById(R.id.section_item_right).setOnClickListener(this);
        view.findViewById(R.id.section_item_left).setOnClickListener(this);
        view.findViewById(R.id.section_item_front).setOnClickListener(this);
        view.findViewById(R.id.section_item_back).setOnClickListener(this);
        view.findViewById(R.id.general_cancel).setOnClickListener(this);
        view.findViewById(R.id.section_item_visible).setOnClickListener(this);

        // getLastTool values 1 to 5 choose down, right, left, front or back, while 0 or any other
        // value keeps up. For example, a last tool of 3 picks the left button, and the click below
        // then calls start(3).
        int defaultView = R.id.section_item_up;
        BNExtensionSection section = (BNExtensionSection) extension();
        View visibleView = view.findViewById(R.id.section_item_visible);
        switch (section.getLastTool()) {
            case 1: defaultView = R.id.section_item_down; break;
            case 2: defaultView = R.id.section_item_right; break;
            case 3: defaultView = R.id.section_item_left; break;
            case 4: defaultView = R.id.section_item_front; break;
            case 5: defaultView = R.id.section_item_back; break;
        }

        // The plane's visibility and the visible button's highlight are restored from the stored
        // state before the tool is started.
        setSimPlaneVisible(section, section.getLastState());
        visibleView.setSelected(section.getLastState());
        // mLastSelected is still null here, so this click always starts the section and highlights
        // the chosen button.
        onClick(view.findViewById(defaultView));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BNExtensionSection section = (BNExtensionSection) extension();
        if (null != section) {
            section.onTerminated();
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the highlighted direction button returns early, so start is not called again
        // for the same direction.
        if (mLastSelected == view) {
            return;
        }
        int id = view.getId();
        BNExtensionSection section = (BNExtensionSection) extension();
        if (id == R.id.section_item_up) {
            // The codes 0 to 5 passed to start follow the same direction order that onCreateView
            // uses when it maps getLastTool to a button.
            section.start(0, view.getContext());
        }else if (id == R.id.section_item_down) {
            section.start(1, view.getContext());
        }else if (id == R.id.section_item_right) {
            section.start(2, view.getContext());
        }else if (id == R.id.section_item_left) {
            section.start(3, view.getContext());
        }else if (id == R.id.section_item_front) {
            section.start(4, view.getContext());
        }else if (id == R.id.section_item_back) {
            section.start(5, view.getContext());
        } else if (id == R.id.general_cancel) {
            exit(section, false);
            view = null;
        } else if (id == R.id.section_item_visible) {
            // The visible button toggles its own selection and the plane, and it saves the new
            // state so the next onCreateView restores it. The view is then cleared so it never
            // becomes mLastSelected.
            boolean flag = !view.isSelected();
            view.setSelected(flag);
            section.toggleSimPlaneVisible();
            section.setLastState(flag);
            view = null;
        } else {
            view = null;
        }
        // only the direction buttons keep a selection
        if (null != view && view != mLastSelected) {
            if (null != mLastSelected) {
                mLastSelected.setSelected(false);
            }
            mLastSelected = view;
            mLastSelected.setSelected(true);
        }
    }

    private void exit(BNExtensionSection section, boolean cancel) {
        section.onTerminated();
        mExtension = null;
        BNFragment.popTopFragment(getActivity());
    }

    private void setSimPlaneVisible(BNExtensionSection section, boolean isVisible) {
        // The extension only offers a toggle, so it is called once when the current visibility
        // differs from the wanted one, and not at all when they already agree.
        boolean simplane = section.isSimPlaneVisible();
        if (simplane != isVisible) {
            section.toggleSimPlaneVisible();
        }
    }
}
