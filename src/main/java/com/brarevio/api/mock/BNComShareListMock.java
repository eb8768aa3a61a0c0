/*
 * Stands in for the file-sharing list with an empty, inert implementation. getCount returns 0, and
 * every per-row getter returns null, 0 or false whatever index it gets. refresh, checkPermission,
 * loadMore and the sharing actions do nothing and never call their listeners, so a caller waiting
 * for one of those callbacks gets no reply. openReceiverSharing and closeReceiverSharing keep no
 * receiver, and getLink and getModuleName return null.
 */
package com.brarevio.api.mock;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileSharings;

public class BNComShareListMock implements IBNComFileSharings {
    @Override
    public void refresh(IBNDataRefreshListener listener) {

    }

    @Override
    public void checkPermission(IBNDataRefreshListener listener) {

    }

    @Override
    public boolean getCheckPermission() {
        // Always false, because checkPermission never changes anything this getter reads.
        return false;
    }

    @Override
    public void openReceiverSharing(String receiver) {

    }

    @Override
    public void closeReceiverSharing() {

    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public String getType(int i) {
        return null;
    }

    @Override
    public String getTitle(int i) {
        return null;
    }

    @Override
    public SpannableString getStatus(int i) {
        return null;
    }

    @Override
    public String getCreatorAvatar(int i) {
        return null;
    }

    @Override
    public String getCreatorName(int i) {
        return null;
    }

    @Override
    public String getCreatedTime(int i) {
        return null;
    }

    @Override
    public int getStatusType(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void open(int i) {

    }

    @Override
    public void doSharingAction(int i, IBNDataRefreshListener listener) {

    }

    @Override
    public boolean isCancelShare(int i) {
        return false;
    }

    @Override
    public String getSharingActionName(int i) {
        return null;
    }

    @Override
    public void copySharingLink(int i, IBNDataRefreshListener listener) {

    }

    @Override
    public void loadMore(IBNDataRefreshListener listener) {

    }
}
