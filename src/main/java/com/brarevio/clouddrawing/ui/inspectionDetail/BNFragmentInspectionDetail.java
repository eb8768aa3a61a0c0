/*
 * Hosts the inspection detail screen: two tabs switch between a files fragment and a process
 * fragment in one container, and a bottom bar opens a popup of process actions. Each child
 * fragment is created on the first selection of its tab and added to a list; after that, one
 * transaction shows the selected fragment and hides every other. Each bottom-bar tap inflates a
 * fresh popup whose adapter observes the action view model, and tapping an action dismisses the
 * popup and runs it by the index stored on its view.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BNFragmentInspectionDetail extends BNView<BNViewHolderInspectionDetail> implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Every child fragment added so far, in the order their tabs were first selected;
     * hideOthersFragment walks it to hide all but the selected one.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until its tab is first selected; after that the same instance is reused and only shown
     * or hidden.
     */
    Fragment fragmentInspectionFiles = null;
    Fragment fragmentInspectionProcess = null;
    /**
     * Null until the first bottom-bar tap, since createPopupWindow fetches it.
     */
    BNViewModelInspectionAction viewModelInspectionAction;
    private View contentView;
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = super.create(inflater, container, savedInstanceState, R.layout.fragment_inspection_detail, BNViewHolderInspectionDetail.class);

        // The child fragment manager, so the tab fragments are nested under this fragment.
        fragmentManager = this.getChildFragmentManager();
        TabLayout tabLayout = rootView.findViewById(R.id.inspection_detail_tl_nav);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.inspection_file));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.inspection_process));
        mViewHolder.bottomLayout.setOnClickListener(this);
        mViewHolder.titleBarBack.setOnClickListener(v -> {
            onBack();
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // addTab already selected tab 0 before the listener existed, so selecting tab 1 fires
        // onTabSelected and the process fragment is created and shown first; the files fragment is
        // made only when its tab is picked.
        tabLayout.getTabAt(1).select();
        return rootView;
    }

    /**
     * Position 0 is the files tab and 1 the process tab, matching the order the tabs were added.
     */
    private void onTabItemSelected(int position) {
        switch (position) {
            case 0:
                if (fragmentInspectionFiles == null) {
                    fragmentInspectionFiles = new BNFragmentInspectionFiles();
                    fragments.add(fragmentInspectionFiles);
                    hideOthersFragment(fragmentInspectionFiles, true);
                } else {
                    hideOthersFragment(fragmentInspectionFiles, false);
                }
                break;
            case 1:
                if (fragmentInspectionProcess == null) {
                    fragmentInspectionProcess = new BNFragmentInspectionProcess();
                    fragments.add(fragmentInspectionProcess);
                    hideOthersFragment(fragmentInspectionProcess, true);
                } else {
                    hideOthersFragment(fragmentInspectionProcess, false);
                }
                break;
        }
    }

    /**
     * add is true only for a new fragment, which must already be in fragments so that the loop
     * shows it and hides every other fragment.
     */
    private void hideOthersFragment(Fragment fragmentInspection, boolean add) {
        // A new transaction on every call, since a committed transaction can't be committed again.
        transaction = fragmentManager.beginTransaction();
        if (add) {
            transaction.add(R.id.inspection_nav_host_fragment, fragmentInspection);
        }

        for (Fragment fr : fragments) {
            if (fragmentInspection.equals(fr)) {
                transaction.show(fr);
            } else {
                transaction.hide(fr);
            }
        }
        // commit is asynchronous, so the show and hide take effect when the manager runs its
        // pending transactions.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.process_bottom_layout:
                // A new popup and adapter are built on every tap, and the action view model is
                // fetched inside, so it is set before the count check below.
                createPopupWindow();
                // With no actions the popup is built but never shown.
                if (viewModelInspectionAction.getNative().getActionCount() > 0) {
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.action_layout:
                // The popup closes before the action runs.
                popupWindow.dismiss();
                // The index is read from the tag the action row carries under view_tag_index.
                int index = (int) v.getTag(R.id.view_tag_index);
                viewModelInspectionAction.getNative().runAction(index);
                break;
        }
    }

    private void createPopupWindow() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_process_deal, null);
        // Spans the full width with content height, and is shown at the bottom of the screen when
        // opened.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        RecyclerView recyclerView = contentView.findViewById(R.id.action_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        BNViewAdapterInspectionAction adapter = new BNViewAdapterInspectionAction();
        // This fragment handles action taps through the action_layout case in onClick.
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        // Scoped to this fragment, so every popup gets the same view model instance and its data.
        // The earlier popup's observer goes, so only the popup that shows follows the data.
        viewModelInspectionAction = new ViewModelProvider(this).get(BNViewModelInspectionAction.class);
        viewModelInspectionAction.getData().removeObservers(getViewLifecycleOwner());
        viewModelInspectionAction.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
    }
}
