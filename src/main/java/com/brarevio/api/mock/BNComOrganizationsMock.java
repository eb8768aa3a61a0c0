/*
 * Reports no organisations, members, invite options or contacts: counts are 0, per-index getters
 * return null, 0 or false, and getOrganizationNames returns an empty array. Contact add and filter
 * calls, invites and refresh requests return without storing data or calling their listeners, so
 * later counts remain 0.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComOrganizations;

public class BNComOrganizationsMock implements IBNComOrganizations {
    private IBNUIPageNavigation mNavigation;

    BNComOrganizationsMock(IBNUIPageNavigation navigation) {
        mNavigation = navigation;
    }

    @Override
    public int getOrganizationCount() {
        // With zero organisations, loops bounded by this count never reach the member getters
        // keyed by organizationIndex.
        return 0;
    }

    @Override
    public String getOrganizationName(int index) {
        return null;
    }

    @Override
    public String getMemberAvatar(int organizationIndex, int index) {
        return null;
    }

    @Override
    public String getMemberName(int organizationIndex, int index) {
        return null;
    }

    @Override
    public int getMemberCount(int organizationIndex) {
        return 0;
    }

    @Override
    public void showPickOrganization() {
        //nothing
    }

    @Override
    public void setFilter(String filter) {
        //nothing
    }

    @Override
    public void setSelectOrganizationName(String selectName) {
        //nothing
    }

    @Override
    public String getSelectOrganizationName() {
        // setSelectOrganizationName stores nothing, so this is null even right after a name is
        // set.
        return null;
    }

    @Override
    public String[] getOrganizationNames() {
        // Returns an empty array rather than null, unlike the single-value getters around it.
        return new String[0];
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {
        //nothing
    }

    @Override
    public void trackPickOrganizationChange(IBNDataRefreshListener listener) {
        //nothing
    }

    @Override
    public void getRoleInfo(IBNDataRefreshListener listener) {
        //nothing
    }

    @Override
    public String getInviteTitle() {
        return null;
    }

    @Override
    public String getInviteURL() {
        return null;
    }

    @Override
    public String getInviteQRTitle() {
        return null;
    }

    @Override
    public String getInvitePrompt() {
        return null;
    }

    /**
     * The listener is not called, and getInviteURL and getInviteTitle stay null afterwards.
     */
    @Override
    public void generateInviteLink(IBNDataRefreshListener listener) {

    }

    @Override
    public int getInviteCount() {
        return 0;
    }

    @Override
    public String getInviteName(int index) {
        return null;
    }

    @Override
    public int getInviteImage(int index) {
        return 0;
    }

    @Override
    public void runInvite(int index) {
        //nothing
    }

    @Override
    public void showInviteContact() {
        //nothing
    }

    @Override
    public void clearContactData() {
        //nothing
    }

    /**
     * None of the addContact calls records anything, so getContactCount stays 0 after any sequence
     * of them.
     */
    @Override
    public void addContactName(String name) {
        //nothing
    }

    @Override
    public void addContactPhone(String phone) {

    }

    @Override
    public void addContactAvatar(String url) {

    }

    @Override
    public void addContactState(int state) {

    }

    @Override
    public void setContactFilter(String filter) {
        //nothing
    }

    @Override
    public int getContactCount() {
        return 0;
    }

    @Override
    public String getContactName(int index) {
        return null;
    }

    @Override
    public String getContactPhone(int index) {
        return null;
    }

    @Override
    public String getContactAvatar(int index) {
        return null;
    }

    @Override
    public boolean getContactState(int index) {
        return false;
    }

    /**
     * Returns without notifying the listener.
     */
    @Override
    public void inviteMembers(String name, String phone, IBNDataRefreshListener listener) {
        //nothing
    }

    @Override
    public void showInviteMember() {

    }
}
