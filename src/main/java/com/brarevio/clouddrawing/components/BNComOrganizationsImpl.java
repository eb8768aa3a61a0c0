/*
 * Connects organization, invitation and contact screens to a native component through
 * IBNComOrganizations. The constructor obtains a native handle for the app and passes it to
 * BNNativeHolder, and every other method forwards to one native call. refresh, getRoleInfo,
 * trackPickOrganizationChange, generateInviteLink and inviteMembers are asynchronous: each wraps
 * the caller's listener so onRefreshed is delivered through mApp.runOnUIThread. Contacts are
 * written one field at a time with the addContact methods and read back by index, and the invite
 * URL, titles and prompt come from plain getters.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComOrganizationsImpl extends BNNativeHolder implements IBNComOrganizations {

/**
 * Held only to post listener callbacks with runOnUIThread.
 */
private BNNativeApp mApp;

    public BNComOrganizationsImpl(BNNativeApp app) {
        // nativeGetComponent is static so it can run inside the super() argument before the
        // instance exists.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void refresh(final IBNDataRefreshListener listener) {
        // Native code calls this wrapper; it forwards success to the caller's listener through
        // runOnUIThread rather than directly.
        nativeRefresh(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public int getOrganizationCount() {
        return nativeGetOrganizationCount();
    }

    @Override
    public String getOrganizationName(int index) {
        return nativeGetOrganizationName(index);
    }

    @Override
    public int getMemberCount(int organizationIndex) {
        return nativeGetMemberCount(organizationIndex);
    }

    @Override
    public String getMemberName(int organizationIndex, int memberIndex) {
        // Members are addressed by two indexes, organization first and then member; this pairs
        // with getMemberCount, which takes the same organizationIndex.
        return nativeGetMemberName(organizationIndex, memberIndex);
    }

    @Override
    public String getMemberAvatar(int organizationIndex, int memberIndex) {
        return nativeGetMemberAvatar(organizationIndex, memberIndex);
    }

    @Override
    public void setFilter(String filter) {
        nativeSetFilter(filter);
    }

    @Override
    public void getRoleInfo(final IBNDataRefreshListener listener) {
        // Same wrapping as refresh; the role data is not returned here, and only the success flag
        // reaches the listener.
        nativeGetRoleInfo(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public int getInviteCount() {
        return nativeGetInviteCount();
    }

    @Override
    public String getInviteName(int index) {
        return nativeGetInviteName(index);
    }

    @Override
    public int getInviteImage(int index) {
        // Returns the native invite type value under the getInviteImage name; no mapping to an
        // image happens in Java.
        return nativeGetInviteType(index);
    }

    @Override
    public void runInvite(int index) {
        nativeRunInvite(index);
    }

    @Override
    public String[] getOrganizationNames() {
        // Returns all names as one array, alongside the indexed getOrganizationName.
        return nativeGetOrganizationNames();
    }

    @Override
    public void setSelectOrganizationName(String name) {
        // Stores the chosen name in native code; getSelectOrganizationName reads it back from
        // native code, not from a Java field.
        nativeSetSelectOrganizationName(name);
    }

    @Override
    public String getSelectOrganizationName() {
        return nativeGetSelectOrganizationName();
    }

    @Override
    public void trackPickOrganizationChange(final IBNDataRefreshListener listener) {
        // Hands the wrapped listener to native code; any callback native code makes on the wrapper
        // is forwarded through runOnUIThread.
        nativeTrackPickOrganizationChange(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public void generateInviteLink(final IBNDataRefreshListener listener) {
        // This returns nothing; the generated link text is only reachable through getInviteURL.
        nativeGenerateInviteLink(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public String getInviteURL() {
        return nativeGetInviteURL();
    }

    @Override
    public String getInviteTitle() {
        return nativeGetInviteTitle();
    }

    @Override
    public String getInviteQRTitle() {
        return nativeGetInviteQRTitle();
    }

    @Override
    public String getInvitePrompt() {
        return nativeGetInvitePrompt();
    }

    @Override
    public void showInviteMember() {
        nativeShowInviteMember();
    }

    @Override
    public void showInviteContact() {
        nativeShowInviteContact();
    }

    @Override
    public void showPickOrganization() {
        nativeShowPickOrganization();
    }

    @Override
    public int getContactCount() {
        return nativeGetContactCount();
    }

    @Override
    public void addContactName(String str) {
        // The contact setters each pass one field (name, phone, avatar or state) in a separate
        // native call; how the fields are combined is not decided in Java.
        nativeAddContactName(str);
    }

    @Override
    public void addContactPhone(String str) {
        nativeAddContactPhone(str);
    }

    @Override
    public void addContactAvatar(String str) {
        nativeAddContactAvatar(str);
    }

    @Override
    public void addContactState(int status) {
        // State goes in as an int, while getContactState returns a boolean for an index.
        nativeAddContactState(status);
    }

    @Override
    public String getContactName(int selectedIndex) {
        // selectedIndex is passed to native code unchanged, as in the other contact getters.
        return nativeGetContactName(selectedIndex);
    }

    @Override
    public String getContactPhone(int selectedIndex) {
        return nativeGetContactPhone(selectedIndex);
    }

    @Override
    public String getContactAvatar(int selectedIndex) {
        return nativeGetContactAvatar(selectedIndex);
    }

    @Override
    public boolean getContactState(int selectedIndex) {
        return nativeGetContactState(selectedIndex);
    }

    @Override
    public void setContactFilter(String filter) {
        nativeSetContactFilter(filter);
    }

    @Override
    public void clearContactData() {
        // Clears the native contact data; Java holds no contact list of its own.
        nativeClearContactData();
    }

    @Override
    public void inviteMembers(String role, String mobileIds, final IBNDataRefreshListener listener) {
        // role and mobileIds are passed as single strings without parsing; success comes back
        // through the UI-thread wrapper.
        nativeInviteMembers(role, mobileIds, new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    private static native long nativeGetComponent(Object app);

    private native void nativeRefresh(Object listener);

    private native int nativeGetOrganizationCount();

    private native String nativeGetOrganizationName(int index);

    private native int nativeGetMemberCount(int organizationIndex);

    private native String nativeGetMemberName(int organizationIndex, int memberIndex);

    private native String nativeGetMemberAvatar(int organizationIndex, int memberIndex);

    private native void nativeSetFilter(String filter);

    /**
     * Declared with the listener interface type, whereas nativeRefresh takes Object; both receive
     * a wrapper built in Java.
     */
    private native void nativeGetRoleInfo(IBNDataRefreshListener listener);

    private native int nativeGetInviteCount();

    private native String nativeGetInviteName(int index);

    /**
     * Backs getInviteImage.
     */
    private native int nativeGetInviteType(int index);

    private native void nativeRunInvite(int index);

    private native String[] nativeGetOrganizationNames();

    private native void nativeSetSelectOrganizationName(String name);

    private native String nativeGetSelectOrganizationName();

    private native void nativeTrackPickOrganizationChange(IBNDataRefreshListener listener);

    private native void nativeGenerateInviteLink(IBNDataRefreshListener listener);

    private native String nativeGetInviteURL();

    private native String nativeGetInviteTitle();

    private native String nativeGetInviteQRTitle();

    private native String nativeGetInvitePrompt();

    private native void nativeShowInviteMember();

    private native void nativeShowInviteContact();

    private native void nativeShowPickOrganization();

    private native int nativeGetContactCount();

    private native void nativeAddContactName(String str);

    private native void nativeAddContactPhone(String str);

    private native void nativeAddContactAvatar(String str);

    private native void nativeAddContactState(int state);

    private native String nativeGetContactName(int index);

    private native String nativeGetContactPhone(int selectedIndex);

    private native String nativeGetContactAvatar(int selectedIndex);

    private native boolean nativeGetContactState(int selectedIndex);

    private native void nativeSetContactFilter(String filter);

    private native void nativeClearContactData();

    private native void nativeInviteMembers(String role, String mobileIds, IBNDataRefreshListener listener);

}
