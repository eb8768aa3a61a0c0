/*
 * Component of type "sharingDetail" for one file sharing. It exposes the sharing's metadata,
 * status, link and validity. It edits the description, public type and valid time, and manages
 * receivers picked through organization, member and group choosers. From that state it creates a
 * sharing, or saves and cancels an edit of an existing one.
 */
package com.brarevio.api.components;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;

import java.util.List;

public interface IBNComFileSharingDetail extends IBNComponent {
    String TYPE = "sharingDetail";

    int getType();

    String getDescription();

    void setDescription(final String description);

    /**
     * Status comes as styled text for display; getStatusType gives the same status as an int.
     */
    SpannableString getStatus();

    int getStatusType();

    void refresh(IBNDataRefreshListener listener);

    /**
     * The listener is told when edited data changes; saveEdit and cancelEdit later finish that
     * edit.
     */
    void trackEditDataChanged(IBNDataRefreshListener listener);

    String getValidDate();

    String getCreatorAvatar();

    String getCreatorName();

    String getCreateTime();

    String getUpdateTime();

    String getLink();

    /**
     * Copy results are reported through the listener rather than returned.
     */
    void copySharingLink(IBNDataRefreshListener listener);

    String getSharingActionName();

    String getSharingFlag();

    /**
     * Clears the value that getSharingFlag returns.
     */
    void clearSharingFlag();

    void doSharingAction();

    String getPublicType();

    void setPublicType(int value);

    int getValidTime();

    void setValidTime(int value);

    /**
     * closeAddSharingMember's flag chooses whether the parent view is refreshed when the
     * add-member page closes.
     */
    void openAddSharingMember(IBNDataRefreshListener listener);

    void closeAddSharingMember(boolean refreshParent);

    void openOrganizationChooser(IBNDataRefreshListener listener);

    void openMemberChooser(IBNDataRefreshListener listener);

    void openGroupChooser(IBNDataRefreshListener listener);

    /**
     * These ids reflect the current picks of the member, group and organization choosers.
     */
    String[] getMemberIds();

    String[] getGroupIds();

    String[] getOrganizationIds();

    void closeChooser();

    String getReceiverResult();

    /**
     * removeReceiver names an entry by its name, avatar and id together, matching these three list
     * getters.
     */
    List<String> receiverNameList();

    List<String> receiverAvatarList();

    List<String> receiverIdList();

    void removeReceiver(String name, String avatar, String id);

    void setPhoneName(String phoneName);

    void openFileSharing(IBNDataRefreshListener listener);

    void createSharing();

    void saveEdit(IBNDataRefreshListener listener);

    void cancelEdit();

    void closeFileSharing();

    String getPermissionContent();

}
