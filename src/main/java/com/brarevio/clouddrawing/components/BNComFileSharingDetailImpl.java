/*
 * Bridges the file-sharing detail screen to a native component. The app reference is the only
 * Java-side state, so every getter, setter and action goes to a native method and reads or changes
 * state held there. Asynchronous operations such as refresh, opening sharing, the receiver
 * choosers, saving and copying the link each wrap the caller's listener, so the native completion
 * is routed through mApp.runOnUIThread. The Java code does two things itself: it styles the status
 * text, and it builds the receiver name, avatar and ID lists from four native arrays each, with
 * the sections in the same order.
 */
package com.brarevio.clouddrawing.components;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

import java.util.ArrayList;
import java.util.List;

public class BNComFileSharingDetailImpl extends BNNativeHolder implements IBNComFileSharingDetail {
    /**
     * Used only to route listener callbacks through runOnUIThread.
     */
    private BNNativeApp mApp;

    public BNComFileSharingDetailImpl(BNNativeApp app) {
        // The component handle comes from the static nativeGetComponent, which is called before
        // the object exists, and BNNativeHolder keeps it.
        super(nativeGetComponent(app));
        mApp = app;
    }

    private static native long nativeGetComponent(Object app);

    @Override
    public String getCreatorName()
    {
        return nativeGetCreatorName();
    }

    private native String nativeGetCreatorName();

    @Override
    public String getCreatorAvatar()
    {
        return nativeGetCreatorAvatar();
    }

    private native String nativeGetCreatorAvatar();

    @Override
    public String getCreateTime()
    {
        return nativeGetCreateTime();
    }

    private native String nativeGetCreateTime();

    @Override
    public void refresh(IBNDataRefreshListener listener)
    {
        // refresh is backed by nativeGetDetail; as in every wrapping method here, the caller's
        // listener is invoked through mApp.runOnUIThread, and a null listener fails only when that
        // callback runs.
        nativeGetDetail(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeGetDetail(IBNDataRefreshListener listener);

    @Override
    public SpannableString getStatus()
    {
        // Set style
        final int beginPos = 0;
        final int endPos = 1;
        // A filled circle (U+25CF) is put in front of the native description, and the spans over
        // positions 0 to 1 style only that circle, with the native color and a 12 dip size, while
        // the description keeps default styling. For a description of Sharing, the result is the
        // circle followed by Sharing, with only index 0 styled; a null description appears as the
        // text null. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the circle out
        // of the spans.
        SpannableString spt = new SpannableString("\u25CF" + nativeGetStatusDescription());
        spt.setSpan(new ForegroundColorSpan(nativeGetStatusColor()), beginPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spt.setSpan(new AbsoluteSizeSpan(12, true), beginPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spt;
    }

    private native String nativeGetStatusDescription();

    private native int nativeGetStatusColor();

    @Override
    public String getDescription()
    {
        return nativeGetDescription();
    }

    private native String nativeGetDescription();

    @Override
    public String getPublicType()
    {
        return nativeGetPublicType();
    }

    private native String nativeGetPublicType();

    @Override
    public int getType()
    {
        return nativeGetType();
    }

    private native int nativeGetType();

    @Override
    public int getValidTime()
    {
        return nativeGetValidTime();
    }

    private native int nativeGetValidTime();

    @Override
    public void setDescription(String des)
    {
        nativeSetDescription(des);
    }

    private native void nativeSetDescription(String des);

    @Override
    public void setPublicType(int type)
    {
        // Takes an int code, while getPublicType returns a String, so a value read from that
        // getter cannot be passed back here directly.
        nativeSetPublicType(type);
    }

    private native void nativeSetPublicType(int type);

    @Override
    public void setValidTime(int minutes)
    {
        nativeSetValidTime(minutes);
    }

    private native void nativeSetValidTime(int minutes);

    @Override
    public void createSharing()
    {
        // Takes no listener, so unlike openFileSharing it gives the caller no completion signal;
        // doSharingAction behaves the same way.
        nativeCreateSharing();
    }

    private native void nativeCreateSharing();

    @Override
    public void openFileSharing(IBNDataRefreshListener listener)
    {
        nativeOpenFileSharing(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeOpenFileSharing(IBNDataRefreshListener listener);

    @Override
    public void closeFileSharing()
    {
        nativeCloseFileSharing();
    }

    private native void nativeCloseFileSharing();

    @Override
    public List<String> receiverNameList()
    {
        // The list is built with members first, then groups, organizations and phone names, which
        // differs from the order the arrays are fetched in: for members [A], groups [G], no
        // organizations and phones [P], the result is [A, G, P]. Each native array must be
        // non-null, because the for-each loops dereference it.
        List<String> arrayList = new ArrayList<>();
        String[] groupNames = nativeGetSharingGroupNames();
        String[] memberNames = nativeGetSharingMemberNames();
        String[] organizationNames = nativeGetSharingOrganizationNames();
        String[] sharingPhoneNames = nativeGetSharingPhoneNames();

        for (String name : memberNames) {
            arrayList.add(name);
        }
        for(String name : groupNames){
            arrayList.add(name);
        }
        for (String name : organizationNames){
            arrayList.add(name);
        }
        for (String name: sharingPhoneNames) {
            arrayList.add(name);
        }
        return arrayList;
    }

    private native String[] nativeGetSharingMemberNames();

    private native String[] nativeGetSharingGroupNames();

    private native String[] nativeGetSharingOrganizationNames();

    private native String[] nativeGetSharingPhoneNames();

    @Override
    public List<String> receiverAvatarList()
    {
        List<String> arrayList = new ArrayList<>();
        String[] groupAvatars = nativeGetSharingGroupAvatars();
        String[] memberAvatars = nativeGetSharingMemberAvatars();
        String[] organizationAvatars = nativeGetSharingOrganizationAvatars();
        // The fourth section is filled from nativeGetSharingPhoneNames, so this list has the same
        // sections in the same order as receiverNameList and receiverIdList. Index i then refers
        // to the same receiver in all three lists, as long as each category's name, avatar and ID
        // arrays have equal length.
        String[] phoneNames = nativeGetSharingPhoneNames();
        for (String avatar : memberAvatars) {
            arrayList.add(avatar);
        }
        for(String avatar : groupAvatars){
            arrayList.add(avatar);
        }
        for (String avatar : organizationAvatars){
            arrayList.add(avatar);
        }
        for (String phoneName : phoneNames) {
            arrayList.add(phoneName);
        }
        return arrayList;
    }

    private native String[] nativeGetSharingMemberAvatars();

    private native String[] nativeGetSharingGroupAvatars();

    private native String[] nativeGetSharingOrganizationAvatars();

    @Override
    public List<String> receiverIdList()
    {
        List<String> arrayList = new ArrayList<>();
        String[] groupIds = nativeGetSharingGroupIds();
        String[] memberIds = nativeGetSharingMemberIds();
        String[] organizationIds = nativeGetSharingOrganizationIds();
        // The phone section again uses nativeGetSharingPhoneNames, which keeps the four sections
        // aligned with the name and avatar lists.
        String[] phoneNames = nativeGetSharingPhoneNames();
        for (String id : memberIds) {
            arrayList.add(id);
        }
        for(String id : groupIds){
            arrayList.add(id);
        }
        for (String id : organizationIds){
            arrayList.add(id);
        }
        for (String phone : phoneNames) {
            arrayList.add(phone);
        }
        return arrayList;
    }

    @Override
    public String[] getGroupIds() {
        // These three getters return the native arrays directly, without the phone entries that
        // receiverIdList appends.
        return nativeGetSharingGroupIds();
    }

    @Override
    public String[] getMemberIds() {
        return nativeGetSharingMemberIds();
    }

    @Override
    public String[] getOrganizationIds() {
        return nativeGetSharingOrganizationIds();
    }

    private native String[] nativeGetSharingMemberIds();

    private native String[] nativeGetSharingGroupIds();

    private native String[] nativeGetSharingOrganizationIds();

    @Override
    public void openAddSharingMember(IBNDataRefreshListener listener)
    {
        nativeOpenAddSharingMember(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeOpenAddSharingMember(IBNDataRefreshListener listener);

    @Override
    public void closeAddSharingMember(boolean global)
    {
        // The global flag is forwarded unchanged, and its effect is decided natively.
        nativeCloseAddSharingMember(global);
    }

    private native void nativeCloseAddSharingMember(boolean global);

    @Override
    public void openMemberChooser(IBNDataRefreshListener listener) {
        nativeOpenMemberChooser(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeOpenMemberChooser(IBNDataRefreshListener listener);

    @Override
    public void openGroupChooser(IBNDataRefreshListener listener) {
        nativeOpenGroupChooser(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeOpenGroupChooser(IBNDataRefreshListener listener);

    @Override
    public void openOrganizationChooser(IBNDataRefreshListener listener) {
        nativeOpenOrganizationChooser(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeOpenOrganizationChooser(IBNDataRefreshListener listener);

    @Override
    public void closeChooser()
    {
        nativeCloseChooser();
    }

    private native void nativeCloseChooser();

    @Override
    public void setPhoneName(String phoneName)
    {
        // Passes one phone name per call to the native setter; whether it adds to or replaces
        // earlier names is decided natively.
        nativeSetSharingPhoneNames(phoneName);
    }

    private native void nativeSetSharingPhoneNames(String phoneName);

    @Override
    public String getReceiverResult()
    {
        return nativeGetReceiverResult();
    }

    private native String nativeGetReceiverResult();

    @Override
    public void removeReceiver(String receiverName, String receiverAvatar, String receiverId)
    {
        // Taking name, avatar and ID together lets a caller pass the entries found at one index of
        // the three receiver lists.
        nativeRemoveReceiver(receiverName, receiverAvatar, receiverId);
    }

    private native void nativeRemoveReceiver(String receiverName, String receiverAvatar, String receiverId);

    @Override
    public void saveEdit(IBNDataRefreshListener listener)
    {
        nativeSaveEdit(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeSaveEdit(IBNDataRefreshListener listener);

    @Override
    public String getUpdateTime()
    {
        return nativeGetUpdateTime();
    }

    private native String nativeGetUpdateTime();

    @Override
    public String getPermissionContent()
    {
        return nativeGetPermissionContent();
    }

    private native String nativeGetPermissionContent();

    @Override
    public String getValidDate()
    {
        return nativeGetValidDate();
    }

    private native String nativeGetValidDate();

    @Override
    public void doSharingAction()
    {
        nativeDoSharingAction();
    }

    private native void nativeDoSharingAction();

    @Override
    public void copySharingLink(IBNDataRefreshListener listener)
    {
        // The native method is declared with a plain Object parameter, but it receives the same
        // kind of wrapped listener as the other asynchronous methods.
        nativeCopySharingLink(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeCopySharingLink(Object listener);

    @Override
    public String getLink()
    {
        return nativeGetCopyLink();
    }

    private native String nativeGetCopyLink();

    @Override
    public String getSharingActionName()
    {
        return nativeGetSharingActionName();
    }

    private native String nativeGetSharingActionName();

    @Override
    public void trackEditDataChanged(IBNDataRefreshListener listener)
    {
        // A new wrapper is built on each call; the native side holds that wrapper, not the
        // caller's listener, and every callback it makes goes through mApp.runOnUIThread.
        nativeTrackEditDataChanged(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean result) {
                mApp.runOnUIThread(() -> listener.onRefreshed(result));
            }
        });
    }

    private native void nativeTrackEditDataChanged(IBNDataRefreshListener listener);

    @Override
    public void cancelEdit()
    {
        nativeCancelEdit();
    }

    private native void nativeCancelEdit();

    @Override
    public void clearSharingFlag()
    {
        nativeClearSharingFlag();
    }

    private native void nativeClearSharingFlag();

    @Override
    public String getSharingFlag()
    {
        return nativeGetSharingFlag();
    }

    private native String nativeGetSharingFlag();

    @Override
    public int getStatusType()
    {
        // Returns the status as a native int code, unlike getStatus, which returns the styled
        // description text.
        return nativeGetStatusType();
    }

    private native int nativeGetStatusType();
}
