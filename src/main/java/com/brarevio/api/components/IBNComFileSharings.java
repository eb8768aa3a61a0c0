/*
 * Component of type "fileSharings" holding a list of sharings addressed by index. refresh reloads
 * the list and loadMore fetches more; each entry has title, creator, time, status and an action.
 * Permission, link copy and receiver-sharing pages are also handled here.
 */
package com.brarevio.api.components;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComFileSharings extends IBNComponent {
    String TYPE = "fileSharings";

    int getCount();

    String getTitle(int index);

    String getType(int index);

    String getCreatorAvatar(int index);

    String getCreatorName(int index);

    String getCreatedTime(int index);

    String getSharingActionName(int index);

    /**
     * Status comes as styled text; getStatusType gives the same entry's status as an int.
     */
    SpannableString getStatus(int index);

    void refresh(IBNDataRefreshListener listener);

    void open(int index);

    void doSharingAction(int index, IBNDataRefreshListener listener);

    /**
     * getCheckPermission returns a boolean directly, while checkPermission reports through a
     * listener.
     */
    boolean getCheckPermission();

    void checkPermission(IBNDataRefreshListener listener);

    void copySharingLink(int index, IBNDataRefreshListener listener);

    int getStatusType(int index);

    boolean isCancelShare(int index);

    void loadMore(IBNDataRefreshListener listener);

    String getLink();

    String getModuleName();

    /**
     * Receiver sharing is opened by sharing id rather than by list index.
     */
    void openReceiverSharing(String sharingId);

    void closeReceiverSharing();
}
