/*
 * Shows the layer list of a BNComLayer extension in a bottom popup over a dimmed backdrop that
 * absorbs touches. work adds the fragment and then connects it to the UI manager, and
 * onViewCreated reads mExtension as a BNComLayer. Each row's visibility toggle, a tap on a row,
 * and the toggle-all icon call into the extension and repaint in its completion callbacks. The
 * toggle-all icon's tint is refreshed after every change. onDestroyView dismisses the popup, which
 * lives in its own window rather than under the fragment's view.
 */
package com.brarevio.viewer.layer;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNComLayer;
import com.brarevio.sdk.view.BNBottomPopupView;
import com.brarevio.viewer.BNExtensionFragment;
import com.brarevio.viewer.IBNUIManager;
import com.brarevio.viewer.ui.R;

public class BNFragmentLayer extends BNExtensionFragment
{
    /**
     * Kept so onDestroyView can dismiss the popup; stays null until onViewCreated has shown it.
     */
    private PopupWindow mPopupWindow = null;

    static public void work(FrameLayout view, IBNUIManager ui_manager)
    {
        BNFragmentLayer main_fragment = new BNFragmentLayer();
        BNFragment.addFragment(view.getContext(), main_fragment, view.getId(), BNFragmentLayer.class.getName(), "layer");
        main_fragment.connect(ui_manager, "bn_Layer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FrameLayout root_view = new FrameLayout(container.getContext());
        // A tap on the backdrop pops this fragment once, when it is released; returning true
        // consumes every touch so none reaches views underneath.
        root_view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                BNFragment.popTopFragment(v.getContext());
            }
            return true;
        });
        root_view.setBackgroundColor(container.getResources().getColor(R.color.bg_keyboard_input_window));
        return root_view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Inflated without a parent because it becomes the popup's content, not part of the
        // fragment's own view.
        View popup_view = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_layer_container, null, false);

        popup_view.setBackgroundColor(mUIMgr.getUIBackground());

        final ImageView layer_toggle_all = popup_view.findViewById(R.id.layer_toggle_all);
        // The toggle-all icon starts with the extension's all-hidden colour and is re-tinted after
        // every visibility or selection change below, since any of them can change that colour.
        layer_toggle_all.setColorFilter(((BNComLayer) mExtension).getAllHiddenColor());

        ListView listview = popup_view.findViewById(R.id.layer_list);
        // All row toggles share this one listener; the layer index comes from the tag
        // BNLayerAdapter puts on each toggle, so that tag must stay an Integer row position.
        BNLayerAdapter adapter = new BNLayerAdapter(view.getContext(), R.layout.layout_layer_item, (BNComLayer) mExtension, (v) -> {
            final int index = (Integer) v.getTag();
            final ImageView toggle = (ImageView) v;

            ((BNComLayer) mExtension).toggleVisibility(index, () -> {
                int color = ((BNComLayer) mExtension).getVisibleColorAt(index);
                toggle.setColorFilter(color);
                layer_toggle_all.setColorFilter(((BNComLayer) mExtension).getAllHiddenColor());
            });

        });
        listview.setAdapter(adapter);
        // Selecting a row can change how every row looks, so the whole list is redrawn after the
        // extension confirms the selection.
        listview.setOnItemClickListener((parent, view1, position, id) -> {
            ((BNComLayer) mExtension).select(position, () -> {
                adapter.notifyDataSetChanged();
                layer_toggle_all.setColorFilter(((BNComLayer) mExtension).getAllHiddenColor());
            });
        });

        layer_toggle_all.setOnClickListener((v) -> {
            ((BNComLayer) mExtension).toggleAll(() -> {
                adapter.notifyDataSetChanged();
                layer_toggle_all.setColorFilter(((BNComLayer) mExtension).getAllHiddenColor());
            });
        });

        // Popup height is one header row, plus a gap, plus one row per layer, capped at 40% of the
        // display height; e.g. 48 px rows, an 8 px gap and 3 layers give 48+8+144 = 200 px, while
        // on a 1000 px display 20 layers would give 1016 px and be capped at 400.
        int item_height = getResources().getDimensionPixelSize(R.dimen.general_image_item);
        int gap_height = getResources().getDimensionPixelSize(R.dimen.general_gap);
        int display_height = item_height + gap_height + (item_height * ((BNComLayer) mExtension).getCount());
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        display_height = Math.min((int) (point.y * 0.4f), display_height);
        // Unlike the layout fragment, no dismiss callback is passed, so closing relies on the
        // backdrop tap popping the fragment.
        mPopupWindow = BNBottomPopupView.popup(view, popup_view, display_height, true, null);
        // A touch outside the popup does not close it on its own.
        mPopupWindow.setOutsideTouchable(false);
    }

    public void onDestroyView()
    {
        // The popup is a separate window, so it has to be dismissed explicitly when the view goes;
        // it is still null if onViewCreated never ran.
        if (mPopupWindow != null)
        {
            mPopupWindow.dismiss();
        }

        super.onDestroyView();
    }
}
