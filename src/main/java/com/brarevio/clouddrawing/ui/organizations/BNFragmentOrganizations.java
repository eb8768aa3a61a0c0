/*
 * Shows organizations as expandable sections, with a search box and an invite menu. The view
 * model's LiveData feeds the sectioned adapter. Each search change or submit sets the component's
 * filter, then refreshes it, and the refresh callback rebuilds the display list. The invite button
 * opens a popup built once in onCreateView, whose rows follow the component's invite count and
 * call runInvite.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

public class BNFragmentOrganizations extends BNView<BNViewHolderOrganizations> {
    private BNViewModelOrganizations mViewModel;
    /**
     * Built once by createMenuPopupWindow; openMenuPopupWindow only shows it.
     */
    private PopupWindow menuPopupWindow;
    private View contentView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = create(inflater, container, savedInstanceState, R.layout.fragment_organizations, BNViewHolderOrganizations.class);

        BNViewAdapterOrganizations adapter = new BNViewAdapterOrganizations();
        adapter.setOnClickListener(this::onOpenItem);
        mViewHolder.recyclerView.setAdapter(adapter);
        mViewModel = new ViewModelProvider(this).get(BNViewModelOrganizations.class);
        // The invite count is read only once, at view creation. With 0 invites the button is
        // INVISIBLE, which keeps its space in the title bar.
        if(mViewModel.getNative().getInviteCount()==0){
            mViewHolder.titleBarInvite.setVisibility(View.INVISIBLE);
        }
        mViewHolder.titleBarInvite.setOnClickListener(this::openMenuPopupWindow);

        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);

       // Must run after mViewModel is assigned, because it reads the invite count to choose which
       // popup rows to show.
       createMenuPopupWindow();
        mViewHolder.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mViewModel.getNative().setFilter(query);
                mViewModel.getNative().refresh((s)->{mViewModel.updateDisplayItems();});
                // Returning false keeps the SearchView's default handling of the submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke sets the filter and starts a refresh, so typing "ab" refreshes
                // with "a" and then with "ab".
                mViewModel.getNative().setFilter(newText);
                mViewModel.getNative().refresh((s)->{mViewModel.updateDisplayItems();});
                return false;
            }
        });
        return view;
    }
    private void openMenuPopupWindow(View v) {
        // Offsets are in pixels, relative to the anchor's bottom-left corner: 150 to the left and
        // 10 down.
        menuPopupWindow.showAsDropDown(v,-150,10);
    }
    private void createMenuPopupWindow() {
        // With a null parent the root's layout params are not applied, so the window's own
        // WRAP_CONTENT sizes set the popup size.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_orgeh_menu, null);
        menuPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup take back-key dismissal. A background, even a fully transparent
        // one, lets outside touches dismiss it.
        menuPopupWindow.setFocusable(true);
        menuPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        menuPopupWindow.setOutsideTouchable(true);
        menuPopupWindow.setTouchable(true);
        menuPopupWindow.setAnimationStyle(R.style.pop_add);
        ConstraintLayout inviteMemberLayout = contentView.findViewById(R.id.invite_member_layout);
        ConstraintLayout inviteOrganizationLayout = contentView.findViewById(R.id.invite_organization_layout);
        // A count of 1 shows only the member row, and 2 shows both rows. Any other count leaves
        // the visibilities from the layout file.
        if(mViewModel.getNative().getInviteCount()==1){
            inviteMemberLayout.setVisibility(View.VISIBLE);
            inviteOrganizationLayout.setVisibility(View.GONE);
        }
        else if(mViewModel.getNative().getInviteCount()==2){
            inviteMemberLayout.setVisibility(View.VISIBLE);
            inviteOrganizationLayout.setVisibility(View.VISIBLE);
        }
        inviteMemberLayout.setOnClickListener(v -> {
                    menuPopupWindow.dismiss();
                    // The popup is dismissed first. Index 0 is passed for the member row and 1 for
                    // the organization row.
                    mViewModel.getNative().runInvite(0);
                }
        );

        inviteOrganizationLayout.setOnClickListener(v -> {
                    menuPopupWindow.dismiss();
                    mViewModel.getNative().runInvite(1);
                }
        );
    }

    private void onOpenItem(View v) {
    }
}
