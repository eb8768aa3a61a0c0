/*
 * Shows a measuring toolbar for a BNExtensionMeasure and keeps its buttons in step with that
 * extension. The static work method attaches a new fragment to a container and connects it to the
 * extension. onCreateView then reads the extension's measure type to highlight one of three type
 * buttons, and it subscribes to the submit-enabled callback to show or hide the OK button. Taps
 * change the type, confirm, or end measuring, and the extension is terminated on the done button
 * and, if extension() is still non-null, when the view is destroyed.
 */
package com.brarevio.viewer.measure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNExtension;
import com.brarevio.api.extensions.BNExtensionMeasure;
import com.brarevio.viewer.BNExtensionFragment;
import com.brarevio.viewer.ui.R;

public class BNExtensionMeasureFragment extends BNExtensionFragment implements View.OnClickListener {

    private View mOkView = null;
    private View mDistanceView = null;
    private View mAngleView = null;
    private View mAreaView = null;

    /**
     * A null extension attaches nothing. Otherwise connect runs right after the fragment is added,
     * and onCreateView depends on it because it reads extension() to pick the highlighted button.
     */
    public static void work(FrameLayout container, BNExtension extension) {
        if (null == extension) {
            return;
        }

        BNExtensionMeasureFragment fragment = new BNExtensionMeasureFragment();
        BNFragment.addFragment(container.getContext(), fragment, container.getId(), BNExtensionMeasureFragment.class.getName(), "markup_toolbar");
        fragment.connect(extension);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_measure, container, false);
        view.findViewById(R.id.measure_done).setOnClickListener(this);
        mOkView = view.findViewById(R.id.measure_ok);
        mOkView.setOnClickListener(this);
        mDistanceView = view.findViewById(R.id.measure_distance);
        mDistanceView.setOnClickListener(this);
        mDistanceView.setSelected(false);
        mAngleView = view.findViewById(R.id.measure_angle);
        mAngleView.setOnClickListener(this);
        mAngleView.setSelected(false);
        mAreaView = view.findViewById(R.id.measure_area);
        mAreaView.setOnClickListener(this);
        mAreaView.setSelected(false);
        // All three buttons start unselected, so only the button for the extension's current type
        // ends up highlighted. The OK button stays hidden until the extension reports that
        // submitting is enabled.
        getCurrentButton().setSelected(true);
        showOkButton(false);
        ((BNExtensionMeasure) extension()).setOnSubmitEnabled((enable) -> showOkButton(enable));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BNExtensionMeasure measure = (BNExtensionMeasure) extension();
        if (null != measure) {
            measure.onTerminated();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        BNExtensionMeasure measure = (BNExtensionMeasure) extension();
        View curButton = getCurrentButton();
        // Tapping the type that is already highlighted falls through every branch and does
        // nothing. For example, with distance current, tapping angle unselects distance, selects
        // angle, sets type 1 and hides OK until the extension enables submitting again.
        if (id == R.id.measure_distance && curButton != mDistanceView) {
            curButton.setSelected(false);
            mDistanceView.setSelected(true);
            measure.setMeasureType(0);
            showOkButton(false);
        } else if (id == R.id.measure_angle && curButton != mAngleView) {
            curButton.setSelected(false);
            mAngleView.setSelected(true);
            measure.setMeasureType(1);
            showOkButton(false);
        } else if (id == R.id.measure_area && curButton != mAreaView) {
            curButton.setSelected(false);
            mAreaView.setSelected(true);
            measure.setMeasureType(2);
            showOkButton(false);
        } else if (id == R.id.measure_done) {
            exit(measure);
        } else if (id == R.id.measure_ok) {
            measure.onOkButtonClicked();
        }
    }

    private void exit(BNExtensionMeasure measure) {
        // Terminates the measure before the fragment is popped. onDestroyView calls onTerminated
        // again only if extension() is still non-null at that point.
        measure.onTerminated();
        mExtension = null;
        BNFragment.popTopFragment(getActivity());
    }

    private void showOkButton(boolean show) {
        // While onCreateView is still running, getView() is null, so the visibility is set
        // directly. Once the view exists, the change is posted to its message queue, so it runs on
        // the UI thread even when the submit-enabled callback arrives on another thread.
        View view = getView();
        if (null == view) {
            mOkView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            view.post(() -> mOkView.setVisibility(show ? View.VISIBLE : View.INVISIBLE));
        }
    }

    // 0 = distance, 1 = angle, 2 = area
    private View getCurrentButton() {
        BNExtensionMeasure measure = (BNExtensionMeasure) extension();
        return measure.measureType() == 0
                ? mDistanceView
                : (1 == measure.measureType() ?
                    mAngleView :
                    (2 == measure.measureType()?mAreaView:null));
    }
}
