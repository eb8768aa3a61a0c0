/*
 * Shows the add-member page, where the user picks an organization, opens the QR invitation, or
 * invites phone contacts; each action goes to the organizations component. Inviting contacts
 * clears the component's contact data and asks for permission to read contacts. When permission is
 * granted, it copies the first phone number and the name of each device contact into the
 * component, then shows the invite-contact screen. The label shows the selected organization's
 * name, or a prompt string when none is selected.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

/**
 * Add member page.
 */
public class BNFragmentAddMember extends BNView<BNViewHolderAddMember> {
    /**
     * Request code sent with the contacts permission request.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

    /**
     * Constructor.
     */
    public BNFragmentAddMember() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = create(inflater, container, savedInstanceState, R.layout.fragment_add_member, BNViewHolderAddMember.class);

        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        // An empty selected name means no organization has been chosen yet, so a prompt string is
        // shown instead.
        if (com.getSelectOrganizationName().isEmpty()) {
            mViewHolder.selectedOrganization.setText(R.string.switch_organization);
        } else {
            mViewHolder.selectedOrganization.setText(com.getSelectOrganizationName());
        }

        mViewHolder.pickOrganization.setOnClickListener((v) -> onClickPickOrganization());
        mViewHolder.scanQRCode.setOnClickListener((v) -> onClickScanQRCode());
        mViewHolder.inviteContact.setOnClickListener((v) -> onClickInviteContact());
        mViewHolder.titleBarBack.setOnClickListener((v) -> onBack());

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHolder.titleBarName.setText(R.string.add_member);
    }

    private void onClickPickOrganization() {
        if (getView() == null) {
            return;
        }

        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        com.showPickOrganization();
    }

    private void onClickScanQRCode() {
        if (getView() == null) {
            return;
        }

        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        com.showInviteMember();
    }

    private void onClickInviteContact() {
        if (getView() == null) {
            return;
        }

        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        // Clearing before the permission request means a later grant fills the contact data from
        // scratch instead of adding to an earlier run.
        com.clearContactData();
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.READ_CONTACTS;
        requestPermissions(permissions, REQUEST_READ_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, not granted
        boolean granted = grantResults.length > 0;
        // A single denial cancels the whole grant: with results {GRANTED} the import runs, and
        // with {GRANTED, DENIED} nothing happens.
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;

            }
        }
        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        // On denial the contact data stays cleared and the invite-contact screen is not shown.
        if (granted) {
            ContentResolver resolver = getContext().getContentResolver();
            Cursor phones = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            while (phones.moveToNext()) {
                @SuppressLint("Range")
                String contactId = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
                @SuppressLint("Range")
                String contactName = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Phone rows are looked up by contact id, with one query per contact.
                Cursor phone = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + contactId, null, null);
                // Only the first phone row of each contact is used; a contact with no phone row
                // adds nothing.
                if (phone.moveToNext()) {
                    @SuppressLint("Range")
                    String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "").replace(" ", "");
                    com.addContactPhone(phoneNumber);
                    com.addContactName(contactName);
                    // Each imported contact adds one phone, one name and a state of 0, in that
                    // order.
                    com.addContactState(0);
                }
                // Each per-contact cursor is closed inside the loop, so cursors do not pile up
                // across contacts.
                phone.close();
            }
            phones.close();
            // Runs only after every contact has been read, so the screen opens with the complete
            // import.
            com.showInviteContact();
        }
    }
}
