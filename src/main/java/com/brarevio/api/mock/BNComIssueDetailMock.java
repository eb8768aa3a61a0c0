/*
 * Answers every issue-detail query with an empty result: strings and styled text are null, list
 * getters return empty arrays, flags are false, and counts and handler ids are 0. Loading,
 * editing, choosing and workflow methods return without doing anything and never call the
 * listeners they receive. No field holds state, so setters such as setDescription or
 * addAttachedItem have no visible effect on later getters.
 */
package com.brarevio.api.mock;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComIssueDetail;

public class BNComIssueDetailMock implements IBNComIssueDetail {

    BNComIssueDetailMock(IBNUIPageNavigation navigation) {
    }

    /**
     * The listener is never called, so code waiting for the detail to load gets no callback, and
     * isDetailDone stays false.
     */
    @Override
    public void getDetail(IBNDataRefreshListener listener) {

    }

    @Override
    public boolean isDetailDone() {
        return false;
    }

    @Override
    public void clearData() {

    }

    @Override
    public String getExpiredTime() {
        return null;
    }

    @Override
    public String getCreateTime() {
        return null;
    }

    @Override
    public String getDescriptionName() {
        return null;
    }

    @Override
    public String getCreatorName() {
        return null;
    }

    @Override
    public String getCreatorAvatar() {
        return null;
    }

    @Override
    public String getExecutor() {
        return null;
    }

    @Override
    public String getExecutorAvatar() {
        return null;
    }

    @Override
    public String[] getParticipantors() {
        // Returns an empty array, not null, so participant lists can be iterated directly; the
        // attachment, category and colour getters follow the same rule.
        return new String[0];
    }

    @Override
    public boolean isPublic() {
        return false;
    }

    @Override
    public SpannableString getPriority() {
        return null;
    }

    @Override
    public SpannableString getDescription() {
        return null;
    }

    @Override
    public String[] getAttachedItems() {
        return new String[0];
    }

    @Override
    public String[] getCategories() {
        return new String[0];
    }

    @Override
    public String[] getCategoryColors() {
        return new String[0];
    }

    @Override
    public SpannableString getStageState() {
        return null;
    }

    @Override
    public SpannableString getAssociationView() {
        return null;
    }

    @Override
    public void gotoAssociation() {

    }

    @Override
    public int getActionsCount() {
        // With zero actions, loops bounded by this count never reach runAction, getActionName or
        // getActionType.
        return 0;
    }

    @Override
    public String getActionName(int index) {
        return null;
    }

    @Override
    public int getActionType(int index) {
        return 0;
    }

    @Override
    public void runAction(int index) {

    }

    @Override
    public void showImagePage(int index) {

    }

    @Override
    public void saveEdit(IBNDataRefreshListener listener) {

    }

    @Override
    public void cancelEdit() {

    }

    @Override
    public void trackEditDataChanged(IBNDataRefreshListener listener) {

    }

    @Override
    public void chooseParticipants(IBNDataRefreshListener listener, boolean isSingleMode) {

    }

    @Override
    public void chooseTags(IBNDataRefreshListener listener, boolean isSingleMode) {

    }

    @Override
    public void choosePriority(IBNDataRefreshListener listener, boolean isSingleMode) {

    }

    @Override
    public void cancelCreateEdit() {

    }

    @Override
    public void cancelCreateIssue() {

    }

    @Override
    public void saveCreateEdit() {

    }

    @Override
    public long getMemberChooseHandler() {
        // All three chooser handler getters return 0, and none is tied to the choose methods,
        // which do nothing.
        return 0;
    }

    @Override
    public long getTagChooseHandler() {
        return 0;
    }

    @Override
    public long getPrioritySelectHandler() {
        return 0;
    }

    @Override
    public void setDescription(String description) {

    }

    @Override
    public void setViewPoint(String encodedViewPoint) {

    }

    /**
     * Stores nothing; getAttachedItems still returns an empty array afterwards.
     */
    @Override
    public void addAttachedItem(String encodedItem) {

    }

    @Override
    public void setMarkup(String encodedMarkup) {

    }

    @Override
    public boolean canCreate() {
        // False regardless of what description, attachments or markup were set.
        return false;
    }

    @Override
    public void chooseExecutor(IBNDataRefreshListener listener, boolean isSingleMode) {

    }

    @Override
    public void uploadScreenshot(String encodedScreenshot) {

    }

    @Override
    public void passIssue() {

    }

    @Override
    public void deleteIssue() {

    }

    @Override
    public void showWorkflow() {

    }
}
