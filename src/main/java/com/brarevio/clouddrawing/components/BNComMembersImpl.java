/*
 * Gives the member list UI access to a native member component. The constructor gets a native
 * handle for the app and hands it to BNNativeHolder, and each getter or setter forwards to one
 * native call. refresh is the only asynchronous method, and its result reaches the caller's
 * listener through mApp.runOnUIThread. No selection or filter state is kept in Java;
 * isMemberSelected, toggleMemberSelection and resetSelection all read or change it by index
 * through native calls.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComMembers;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComMembersImpl extends BNNativeHolder implements IBNComMembers {

    private BNNativeApp mApp;

    public BNComMembersImpl(BNNativeApp app) {
        // Static native lookup, callable inside super() before the instance exists.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void refresh(final IBNDataRefreshListener listener) {
        // Native code calls this wrapper, which reposts success to the caller's listener with
        // runOnUIThread instead of calling it directly.
        nativeRefresh(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public int getAllMemberCount() {
        return nativeGetAllMemberCount();
    }

    @Override
    public int getGroupCount() {
        return nativeGetGroupCount();
    }

    @Override
    public String getGroupName(int index) {
        return nativeGetGroupName(index);
    }

    @Override
    public String getMemberAvatar(int index) {
        return nativeGetMemberAvatar(index);
    }

    @Override
    public String getMemberName(int index) {
        return nativeGetMemberName(index);
    }

    @Override
    public String getMemberOrganization(int index) {
        return nativeGetMemberOrganization(index);
    }

    @Override
    public void setFilter(String filter) {
        // Only passes the filter string on; Java changes no counts or indexes itself.
        nativeSetFilter(filter);
    }

    @Override
    public boolean isMemberSelected(int selectedIndex) {
        return nativeIsMemberSelected(selectedIndex);
    }

    @Override
    public void toggleMemberSelection(int selectedIndex) {
        // Java keeps no copy of the selection, so callers must query isMemberSelected again after
        // a toggle to see the result.
        nativeToggleMemberSelection(selectedIndex);
    }

    @Override
    public void resetSelection() {
        nativeResetSelection();
    }

    @Override
    public boolean getSingleChoiceMode() {
        // Read from native code on each call rather than cached.
        return nativeGetSingleChoiceMode();
    }

    private static native long nativeGetComponent(Object app);

    private native void nativeRefresh(Object listener);

    private native int nativeGetAllMemberCount();

    private native int nativeGetGroupCount();

    private native String nativeGetGroupName(int index);

    private native String nativeGetMemberAvatar(int index);

    private native String nativeGetMemberName(int index);

    private native String nativeGetMemberOrganization(int index);

    private native void nativeSetFilter(String filter);

    private native boolean nativeIsMemberSelected(int selectedIndex);

    private native void nativeToggleMemberSelection(int selectedIndex);

    private native void nativeResetSelection();

    private native boolean nativeGetSingleChoiceMode();

}
