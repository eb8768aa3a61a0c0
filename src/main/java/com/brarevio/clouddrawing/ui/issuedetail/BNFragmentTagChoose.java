/*
 * Shows a full-screen, untitled dialog in which the user picks tags from a grid and then confirms
 * or resets the choice. show() stores the caller's handler in a static field and then shows the
 * dialog. onCreateView builds the grid, its adapter and the view model, and feeds the view model's
 * LiveData into the adapter. onViewCreated slides the tag panel in from the left. Confirming asks
 * the stored handler to save the choices and dismisses the dialog; resetting clears the selection
 * through the view model's native object and observes its data again.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.api.components.IBNComTagChooseHandler;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNDevice;
import com.brarevio.sdk.view.BNGridItemDecoration;
import com.brarevio.sdk.view.BNViewHolder;

import java.util.Objects;

public class BNFragmentTagChoose extends DialogFragment {

    /**
     * Static, so every instance uses the handler from the most recent show() call; until that call
     * it is a fresh default handler.
     */
    private static IBNComTagChooseHandler mChooseNative = new IBNComTagChooseHandler();

    /**
     * Only this method assigns the handler, so a dialog shown any other way uses whatever handler
     * is already stored.
     */
    public static DialogFragment show(FragmentManager manager, IBNComTagChooseHandler chooseHandler) {
        mChooseNative = chooseHandler;

        DialogFragment fragment = new BNFragmentTagChoose();
        fragment.show(manager, "choose_tag");

        return fragment;
    }

    private BNViewModelTagChoose mViewModel;
    private BNViewAdapterTagChoose mAdapter;
    private BNViewHolderTagChoose mViewHolder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_choose_tag, container, false);
        mViewHolder = BNViewHolder.create(BNViewHolderTagChoose.class, view);

        // Taps that reach the root, outside the panel, go back through the global navigation
        // component. The panel consumes all of its touches, so taps inside it never reach this
        // listener.
        view.setOnClickListener(v -> ((IBNComGlobalNavigation) BNApplication.getApp().getNative()
                .getComponent("nav"))
                .onClickBack());
        view.findViewById(R.id.panel_container_choose_tag).setOnTouchListener((v, event) -> true);

        // This empty reset listener is replaced later in this method, once the view model exists.
        mViewHolder.reset.setOnClickListener(v -> { });

        int maxColumn = getContext().getResources().getInteger(R.integer.max_tag_column);
        // Tablets in landscape get three columns; every other case uses the max_tag_column
        // resource.
        int maxColumnPad = BNDevice.isPad(getContext()) && BNDevice.isLandscape(getContext()) ? 3 : maxColumn;
        ((GridLayoutManager) Objects.requireNonNull(mViewHolder.tagRecyclerView.getLayoutManager())).setSpanCount(maxColumnPad);
        RecyclerView.ItemDecoration itemDecoration = new BNGridItemDecoration(0, 0, 16);
        mViewHolder.tagRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new BNViewAdapterTagChoose();
        mAdapter.setLoadMoreHandler(mViewHolder.tagRecyclerView, null);
        mViewHolder.tagRecyclerView.setAdapter(mAdapter);

        mViewModel = new ViewModelProvider(this).get(BNViewModelTagChoose.class);
        mViewModel.getData().observe(getViewLifecycleOwner(), mAdapter::setNewData);
        mViewHolder.selectOK.setOnClickListener(v -> onClickSelectOK());
        mViewHolder.reset.setOnClickListener(v -> onClickReset());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View scroller = view.findViewById(R.id.panel_container_choose_tag);
        int margin = ((FrameLayout.LayoutParams) scroller.getLayoutParams()).getMarginEnd();
        // Starts the panel to the left of its final spot by the screen width minus its end margin,
        // then eases it to x 0 over 300 ms. For example, width 1080 and margin 120 start it at x
        // -960.
        ObjectAnimator animator = ObjectAnimator.ofFloat(scroller, "x", -(BNDevice.getScreenSize(getContext()).x - margin), 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

    }

    private void onClickSelectOK() {
        if (getView() == null ) {
            return;
        }
        // Saving goes to the stored static handler, not to this fragment's view model.
        mChooseNative.saveTagChoices();
        dismiss();
    }

    private void onClickReset() {
        if (getView() == null ) {
            return;
        }
       mViewModel.getNative().resetSelection();
        // A new observer gets the view model's current value at once, so the adapter is refilled
        // after the reset.
        mViewModel.getData().observe(getViewLifecycleOwner(), mAdapter::setNewData);
    }


}
