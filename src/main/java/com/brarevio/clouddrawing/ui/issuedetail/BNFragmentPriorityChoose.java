/*
 * Shows a priority picker dialog that slides in from the left with one row per priority. Tapping a
 * row tells the shared handler which index was chosen and closes the dialog. show() stores the
 * handler in a static field and copies its labels and default index into the fragment's arguments.
 * updatePriority reads these back, writes them onto the handler and builds the rows. Tapping
 * outside the panel calls the global navigation's back action, while touches on the panel itself
 * are consumed.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.api.components.IBNComPriorityChooseHandler;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNDevice;
import com.brarevio.sdk.view.BNGridItemDecoration;
import com.brarevio.sdk.view.BNViewHolder;

import java.util.ArrayList;

public class BNFragmentPriorityChoose extends DialogFragment implements View.OnClickListener
{
    private BNViewHolderPriorityChoose mViewHolder;
    private BNViewAdapterPriorityChoose mViewAdapter;
    /**
     * Static, so it is shared across instances and replaced by each show() call.
     */
    private static IBNComPriorityChooseHandler mChooseNative = new IBNComPriorityChooseHandler();

    private static String kPriority = "priority";
    private static String kDefaultIndex = "defaultIndex";

    private String[] prioritys;
    private int defaultIndex;

    /**
     * Builds an argument bundle under the same keys that show() fills and updatePriority reads.
     */
    public static Bundle newBundle(String[] prioritys, int defaultIndex)
    {
        Bundle args = new Bundle();
        args.putStringArray(kPriority, prioritys);
        args.putInt(kDefaultIndex, defaultIndex);
        return args;
    }

    public static DialogFragment show(FragmentManager fragmentManager, IBNComPriorityChooseHandler chooseNative)
    {
        mChooseNative = chooseNative;

        DialogFragment fragment = new BNFragmentPriorityChoose();

        // Labels and default index travel in the arguments, so updatePriority can read them from
        // getArguments().
        Bundle args = new Bundle();
        args.putStringArray(kPriority, mChooseNative.prioritys);
        args.putInt(kDefaultIndex, mChooseNative.defaultIndex);
        fragment.setArguments(args);

        fragment.show(fragmentManager, "choose_priority");

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A transparent window background lets the layout's own backdrop show instead of the
        // default dialog frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View rootView = inflater.inflate(R.layout.fragment_choose_priority, container, false);
        mViewHolder = BNViewHolder.create(BNViewHolderPriorityChoose.class, rootView);
        // A click on the area around the panel goes back through the global navigation component.
        rootView.setOnClickListener( view -> {
            ((IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav")).onClickBack();
        });
        // Returning true consumes touches on the panel, so they do not reach the root's click
        // listener and close the dialog.
        rootView.findViewById(R.id.panel_container_choose_priority).setOnTouchListener((view, motionEvent) -> {
            return true;
        });

        BNGridItemDecoration itemDecoration = new BNGridItemDecoration(0, 0, 16);
        mViewHolder.priorityRecyclerView.addItemDecoration(itemDecoration);
        // One vertical span makes the staggered grid a single-column list.
        mViewHolder.priorityRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));

        mViewAdapter = new BNViewAdapterPriorityChoose();
        mViewAdapter.setOnClickListener(this);
        mViewAdapter.setLoadMoreHandler(mViewHolder.priorityRecyclerView, null);
        mViewHolder.priorityRecyclerView.setAdapter(mViewAdapter);

        // Must run after the adapter exists, because it calls setNewData on it.
        updatePriority();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        View v = view.findViewById(R.id.panel_container_choose_priority);
        // Start x is minus the screen width less the panel's end margin; for example, a 1080 px
        // screen with an 80 px margin starts at -1000 and animates to 0 over 300 ms.
        float x = -(BNDevice.getScreenSize(getContext()).x - ((FrameLayout.LayoutParams)v.getLayoutParams()).getMarginEnd());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "x", x, 0);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * If the arguments or the label array are null, the list is left unchanged; an empty array
     * yields an empty list.
     */
    private void updatePriority()
    {
        if (getArguments() != null) {
            prioritys = getArguments().getStringArray(kPriority);
            defaultIndex = getArguments().getInt(kDefaultIndex);

            if (prioritys != null) {
                int count = prioritys.length;
                // The handler gets the same labels and default index as the arguments, before any
                // row is built over it.
                mChooseNative.prioritys = prioritys;
                mChooseNative.defaultIndex = defaultIndex;
                ArrayList<BNDisplayPriorityChoose> data = new ArrayList<>();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        data.add(new BNDisplayPriorityChoose(mChooseNative, i));
                    }
                }
                mViewAdapter.setNewData(data);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // The adapter must store an Integer under view_tag_index on each clicked view; a missing
        // tag fails the cast.
        int index = (int)view.getTag(R.id.view_tag_index);
        // Only clicks on an option container select a priority; other views passed here are
        // ignored.
        if (view.getId() == R.id.choose_priority_content_container) {
            mChooseNative.select(index);
            dismiss();
        }
    }
}
