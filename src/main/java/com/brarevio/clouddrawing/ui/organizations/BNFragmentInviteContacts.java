/*
 * Shows the contacts that can be invited to an organization and invites one when its add button is
 * tapped. onCreateView wires the adapter to the view model's LiveData. onClick reads the row index
 * from the tapped view's tag and passes that contact's name and phone to inviteMembers. When the
 * invite calls back, the fragment rebuilds the list from the component so each row's added state
 * is redrawn.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

public class BNFragmentInviteContacts extends BNView<BNViewHolderInviteContacts> implements View.OnClickListener {

    private BNViewModelInviteContacts mViewModel;
    private BNViewAdapterInviteContacts adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
     public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = create(inflater, container, savedInstanceState, R.layout.fragment_invite_contacts, BNViewHolderInviteContacts.class);
        adapter = new BNViewAdapterInviteContacts();
        adapter.setOnClickListener(this);
        mViewHolder.recyclerView.setAdapter(adapter);
        // ViewModelProvider(this) scopes the view model to the fragment, and observing with the
        // view lifecycle owner drops the observer when the view is destroyed, so a recreated view
        // does not pile up observers.
        mViewModel = new ViewModelProvider(this).get(BNViewModelInviteContacts.class);
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
        mViewHolder.titleBarBack.setOnClickListener(v -> onBack());
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHolder.titleBarName.setText(R.string.add_member);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed from Integer, so a view without a view_tag_index tag throws here. The
        // index equals the contact index, because the view model builds row i from contact i.
        int position = (int)v.getTag(R.id.view_tag_index);
        IBNComOrganizations organizations = (IBNComOrganizations) BNApplication.getApp().getNative().getComponent("organizations");

        // inviteMembers runs asynchronously. Its callback ignores its argument and rebuilds the
        // whole list.
        mViewModel.getNative().inviteMembers(organizations.getContactName(position),organizations.getContactPhone(position),(v1)->{
            updateInviteContacts();
        });
    }

    /**
     * Rebuilds the list from the component; the view's observer, if the view is still there, shows
     * it.
     */
    private void updateInviteContacts() {
        mViewModel.updateDisplayItems(true);
    }
}
