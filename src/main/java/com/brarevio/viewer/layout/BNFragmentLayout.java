/*
 * Lets the user pick one entry from a BNComLayout extension's list of layouts, shown in a bottom
 * popup. onViewCreated builds a ListView whose active row is drawn larger and in the selected
 * colour. A tap activates that entry through the extension, records it in mActiveItem and redraws
 * the list. The popup is sized to fit its rows, capped at 40% of the screen. Dismissing the popup
 * pops the fragment, and onDestroyView dismisses the popup if the fragment goes first.
 */
package com.brarevio.viewer.layout;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNComLayout;
import com.brarevio.sdk.view.BNBottomPopupView;
import com.brarevio.viewer.BNExtensionFragment;
import com.brarevio.viewer.IBNUIManager;
import com.brarevio.viewer.ui.R;

public class BNFragmentLayout extends BNExtensionFragment
{
    /**
     * Index into the layouts array that is drawn highlighted; seeded from the extension in
     * onViewCreated, then updated locally on each tap.
     */
    private int mActiveItem = 0;
    private PopupWindow mPopupWindow = null;

    static public void work(FrameLayout view, IBNUIManager ui_manager)
    {
        BNFragmentLayout main_fragment = new BNFragmentLayout();
        BNFragment.addFragment(view.getContext(), main_fragment, view.getId(), BNFragmentLayout.class.getName(), "");
        main_fragment.connect(ui_manager, "bn_layout");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FrameLayout root_view = new FrameLayout(container.getContext());
        root_view.setBackgroundColor(container.getResources().getColor(R.color.bg_keyboard_input_window));
        return root_view;
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState)
    {
        super.onViewCreated(parent, savedInstanceState);

        final ListView listview = new ListView(parent.getContext());
        listview.setVerticalScrollBarEnabled(false);
        listview.setBackgroundColor(mUIMgr.getUIBackground());
        mActiveItem = ((BNComLayout) mExtension).getActiveItem();

        final String[] layouts = ((BNComLayout) mExtension).getLayouts();
        final int selected_color = parent.getResources().getColor(R.color.selected_color);
        ArrayAdapter adapter = new ArrayAdapter<String>(parent.getContext(), android.R.layout.simple_list_item_1, layouts)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // The stock simple_list_item_1 row is a TextView, which makes this cast hold; rows
                // can be recycled by ArrayAdapter, so both branches must reset colour and size.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == getActiveItem())
                {
                    tv.setTextColor(selected_color);
                    tv.setTextSize(16.0f);
                }
                else
                {
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(12.0f);
                }
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        };
        listview.setOnItemClickListener((parent1, view, position, id) ->
        {
            ((BNComLayout) mExtension).activate(position);
            // Set before notifyDataSetChanged so the redraw highlights the newly tapped row at
            // once.
            mActiveItem = position;
            // Re-applies the UI manager's background 300 ms after the tap.
            listview.postDelayed(() ->
            {
                listview.setBackgroundColor(mUIMgr.getUIBackground());
            }, 300);
            adapter.notifyDataSetChanged();
        });
        listview.setAdapter(adapter);

        // Row height comes from the theme's listPreferredItemHeightSmall attribute, converted from
        // its complex dimension to pixels for the current display metrics.
        int item_height = 0;
        TypedValue typedValue = new TypedValue();
        listview.getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeightSmall, typedValue, true);
        item_height = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());

        int gap_height = getResources().getDimensionPixelSize(R.dimen.general_gap);
        // There is no header row here, so the height is the gap plus one row per layout; e.g. 48
        // px rows, an 8 px gap and 4 layouts give 8+192 = 200 px, before the 40% display cap.
        int display_height = gap_height + (item_height * layouts.length);

        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        display_height = Math.min((int) (point.y * 0.4f), display_height);
        // Dismissing the popup pops the top fragment, so closing the list also removes this
        // fragment.
        mPopupWindow = BNBottomPopupView.popup(parent, listview, display_height, false, () -> BNFragment.popTopFragment(listview.getContext()));
    }

    @Override
    public void onDestroyView()
    {
        // Null if onViewCreated never ran; otherwise the popup window would outlive the view.
        if (mPopupWindow != null)
        {
            mPopupWindow.dismiss();
        }

        super.onDestroyView();
    }

    /**
     * Read by the anonymous adapter on every row draw, so it always sees the latest tapped index.
     */
    private int getActiveItem()
    {
        return mActiveItem;
    }
}
