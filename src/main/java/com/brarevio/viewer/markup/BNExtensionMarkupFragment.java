/*
 * Shows the markup toolbar for a BNExtensionMarkup extension in place of the viewer's own top and
 * bottom bars. It hides those bars when the view is created and restores their saved visibility on
 * teardown. Tool, colour, undo, redo, remove and cancel buttons all route to onClick, which either
 * starts a drawing tool by its numeric code or runs an action, and keeps one tool button marked
 * selected. The undo and redo buttons mirror state pushed back by the extension. The last tool
 * used is reselected when the view is built, and the sharing and done buttons go to the UI
 * manager's handler instead.
 */
package com.brarevio.viewer.markup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarevio.api.BNFragment;
import com.brarevio.api.extensions.BNExtensionMarkup;
import com.brarevio.viewer.BNExtensionFragment;
import com.brarevio.viewer.IBNUIManager;
import com.brarevio.viewer.ui.R;

public class BNExtensionMarkupFragment extends BNExtensionFragment implements View.OnClickListener
{
    /**
     * <p>Show the markup tool fragment.</p>
     * <P>This function will show the default markup tool UI to your app.</P>
     */
    static public void work(FrameLayout view, IBNUIManager ui_manager)
    {
        BNExtensionMarkupFragment main_fragment = new BNExtensionMarkupFragment();
        BNFragment.addFragment(view.getContext(), main_fragment, view.getId(), BNExtensionMarkupFragment.class.getName(), "markup_toolbar");
        main_fragment.connect(ui_manager, "brarevio_Markup");
    }

    /**
     * The container given to onCreateView, kept so later clicks and onDestroyView can find the
     * viewer bars and the colour bar by id.
     */
    private View mParent;
    /**
     * The tool button currently marked selected; null until the initial callOnClick at the end of
     * onCreateView.
     */
    private View mLastSelected = null;
    private View mUndoView = null;
    private View mRedoView = null;
    /**
     * Bar visibilities as they were before this fragment hid them, restored in onDestroyView.
     */
    private int mVisibilityTopBar;
    private int mVisibilityBottomBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mParent = container;
        // Hide top bar view.
        View top_bar = container.findViewById(R.id.viewer_top_bar);
        mVisibilityTopBar = top_bar.getVisibility();
        // INVISIBLE rather than GONE keeps the bars' space in the layout.
        top_bar.setVisibility(View.INVISIBLE);
        // Hide bottom bar view.
        View bottom_bar = container.findViewById(R.id.viewer_bottom_bar);
        mVisibilityBottomBar = bottom_bar.getVisibility();
        bottom_bar.setVisibility(View.INVISIBLE);

        // Not attached here; the returned view is attached to the container by the fragment
        // framework.
        View markup_view = inflater.inflate(R.layout.layout_markup, container, false);

        markup_view.findViewById(R.id.markup_item_free).setOnClickListener(this);
        markup_view.findViewById(R.id.markup_item_arrow).setOnClickListener(this);
        markup_view.findViewById(R.id.markup_item_rectangle).setOnClickListener(this);
        markup_view.findViewById(R.id.markup_item_ellipse).setOnClickListener(this);
        markup_view.findViewById(R.id.markup_item_cloud).setOnClickListener(this);
        markup_view.findViewById(R.id.markup_item_text).setOnClickListener(this);

        // Sharing and done bypass onClick and go straight to the UI manager's handler, so onClick
        // never sees those ids.
        markup_view.findViewById(R.id.general_sharing).setOnClickListener(mUIMgr.getSharingHandler());
        markup_view.findViewById(R.id.markup_remove).setOnClickListener(this);
        markup_view.findViewById(R.id.general_cancel).setOnClickListener(this);
        markup_view.findViewById(R.id.general_done).setOnClickListener(mUIMgr.getSharingHandler());
        markup_view.findViewById(R.id.markup_undo).setOnClickListener(this);
        markup_view.findViewById(R.id.markup_redo).setOnClickListener(this);

        markup_view.findViewById(R.id.markup_item_color).setOnClickListener(this);
        markup_view.findViewById(R.id.color_red).setOnClickListener(this);
        markup_view.findViewById(R.id.color_orange).setOnClickListener(this);
        markup_view.findViewById(R.id.color_yellow).setOnClickListener(this);
        markup_view.findViewById(R.id.color_green).setOnClickListener(this);
        markup_view.findViewById(R.id.color_blue).setOnClickListener(this);

        // Consume touches on the bars so they don't reach the view below.
        markup_view.findViewById(R.id.top_bar).setOnTouchListener((v, event) -> true);
        markup_view.findViewById(R.id.bottom_bar).setOnTouchListener((v, event) -> true);
        markup_view.findViewById(R.id.color_bar).setOnTouchListener((v, event) -> true);

        mUndoView = markup_view.findViewById(R.id.markup_undo);
        mRedoView = markup_view.findViewById(R.id.markup_redo);
        // Both start unselected until the extension first reports whether undo and redo are
        // possible.
        mUndoView.setSelected(false);
        mRedoView.setSelected(false);

        BNExtensionMarkup markup = (BNExtensionMarkup) extension();
        // The extension reports undo and redo availability, which is mirrored as each button's
        // selected state.
        markup.trackUIState(( can_undo, can_redo) ->
        {
            mUndoView.setSelected(can_undo);
            mRedoView.setSelected(can_redo);
        });

        ((ImageView)markup_view.findViewById(R.id.markup_item_color)).setColorFilter(markup.getColor());

        // Start with default item
        int selected_id = R.id.markup_item_free;
        // Tool codes match those passed to markup.start in onClick: 0 free, 1 arrow, 2 rectangle,
        // 3 ellipse, 4 cloud, 5 text; 0 or any unknown value keeps the free-hand default.
        switch (markup.getLastTool())
        {
            case 1:
            {
                selected_id = R.id.markup_item_arrow;
            }
            break;

            case 2:
            {
                selected_id = R.id.markup_item_rectangle;
            }
            break;

            case 3:
            {
                selected_id = R.id.markup_item_ellipse;
            }
            break;

            case 4:
            {
                selected_id = R.id.markup_item_cloud;
            }
            break;

            case 5:
            {
                selected_id = R.id.markup_item_text;
            }
            break;
        }
        // Simulates a tap so onClick both starts the tool in the extension and marks its button
        // selected; e.g. a last tool of 3 starts the ellipse and selects its button. mLastSelected
        // is still null at this point, so the early return cannot skip this.
        markup_view.findViewById(selected_id).callOnClick();

        return markup_view;
    }

    @Override
    public void onDestroyView()
    {
        // The viewer bars are restored before the fragment is torn down, using the visibilities
        // saved in onCreateView.
        mParent.findViewById(R.id.viewer_top_bar).setVisibility(mVisibilityTopBar);

        mParent.findViewById(R.id.viewer_bottom_bar).setVisibility(mVisibilityBottomBar);

        super.onDestroyView();

        BNExtensionMarkup markup = (BNExtensionMarkup) extension();
        // Guarded by a null check, since exit terminates the markup itself and clears mExtension
        // before the fragment is popped.
        if(null != markup){
            markup.onTerminated();
        }

    }

    @Override
    public void onClick(View v)
    {
        // Tapping the tool that is already selected does nothing; only tool buttons are ever
        // stored in mLastSelected, so undo, redo and colour buttons can be tapped repeatedly.
        if (mLastSelected == v)
        {
            return;
        }

        final int id = v.getId();
        final BNExtensionMarkup markup = (BNExtensionMarkup) extension();

        if (id == R.id.markup_item_text)
        {
            // Start markup.
            markup.start(5, v.getContext());
        }
        else if (id == R.id.markup_item_arrow)
        {
            // Each tool branch starts its tool by code and then falls through to the selection
            // update at the end of the method.
            markup.start(1, v.getContext());
        }
        else if (id == R.id.markup_item_free)
        {
            markup.start(0, v.getContext());
        }
        else if (id == R.id.markup_item_rectangle)
        {
            markup.start(2, v.getContext());
        }
        else if (id == R.id.markup_item_ellipse)
        {
            markup.start(3, v.getContext());
        }
        else if (id == R.id.markup_item_cloud)
        {
            markup.start(4, v.getContext());
        }
        else
        {
            // Actions other than tools don't change the selected item.
            if (id == R.id.markup_remove)
            {
                markup.remove();
            }
            else if (id == R.id.general_cancel)
            {
                exit(markup);
            }
            else if (id == R.id.markup_undo)
            {
                undoMarkup(markup);
            }
            else if (id == R.id.markup_redo)
            {
                redoMarkup(markup);
            }
            else if (id == R.id.markup_item_color)
            {
                // The colour button toggles the palette between VISIBLE and GONE; any other state,
                // such as INVISIBLE, counts as shown and hides it.
                View color_bar = mParent.findViewById(R.id.color_bar);
                if (color_bar.getVisibility() == View.GONE)
                {
                    color_bar.setVisibility(View.VISIBLE);
                }
                else
                {
                    color_bar.setVisibility(View.GONE);
                }
            }
            else if (id == R.id.color_red)
            {
                setColor(markup, Color.RED);
            }
            else if (id == R.id.color_orange)
            {
                // Orange has no Color constant, so it is given as an ARGB int.
                setColor(markup, 0xFFFFBB33);
            }
            else if (id == R.id.color_yellow)
            {
                setColor(markup, Color.YELLOW);
            }
            else if (id == R.id.color_green)
            {
                setColor(markup, Color.GREEN);
            }
            else if (id == R.id.color_blue)
            {
                setColor(markup, Color.BLUE);
            }
            // Returning here keeps the current tool button selected.
            return;
        }

        // Only one tool button stays selected: the old one is cleared before the tapped one is
        // marked.
        if (mLastSelected != null && v != mLastSelected)
        {
            mLastSelected.setSelected(false);
        }

        mLastSelected = v;
        mLastSelected.setSelected(true);
    }

    private void exit(BNExtensionMarkup markup)
    {
        // Terminate markup before exit.
        markup.onTerminated();
        // Cancel path: the extension is cleared only after onTerminated has run and before the
        // fragment is popped.
        mExtension = null;
        BNFragment.popTopFragment(getActivity());
    }

    private void undoMarkup(BNExtensionMarkup markup)
    {
        markup.undoMarkup();
    }

    private void redoMarkup(BNExtensionMarkup markup)
    {
        markup.redoMarkup();
    }

    private void setColor(BNExtensionMarkup markup, int color)
    {
        // Hides the palette, passes the colour to the extension and tints the colour button with
        // it, matching the tint set from markup.getColor() on creation.
        mParent.findViewById(R.id.color_bar).setVisibility(View.GONE);
        markup.setColor(color);
        ((ImageView)mParent.findViewById(R.id.markup_item_color)).setColorFilter(color);
    }
}
