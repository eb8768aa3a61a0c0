/*
 * Implements the file-sharing detail interface with fixed answers. The creator name, creation text
 * and description are constant strings, the id getters return empty arrays, and most other getters
 * return null or 0. Every action or setter is a no-op. getStageState is the one method that builds
 * styled text, colouring and sizing a leading bullet. Because setters keep nothing, values such as
 * the valid time or public type read back as 0 or null after any set call.
 */
package com.brarevio.api.mock;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileSharingDetail;

import java.util.List;

public class BNComFileSharingDetailMock implements IBNComFileSharingDetail {
    @Override
    public void openFileSharing(IBNDataRefreshListener listener) {

    }

    @Override
    public void closeFileSharing() {

    }

    @Override
    public void openMemberChooser(IBNDataRefreshListener listener) {

    }

    @Override
    public void openOrganizationChooser(IBNDataRefreshListener listener) {

    }

    @Override
    public void openGroupChooser(IBNDataRefreshListener listener) {

    }

    @Override
    public void clearSharingFlag() {

    }

    @Override
    public void openAddSharingMember(IBNDataRefreshListener listener) {

    }

    @Override
    public String getSharingFlag() {
        return null;
    }

    @Override
    public String getReceiverResult() {
        return null;
    }

    @Override
    public void removeReceiver(String name,String avatar,String id) {
        //nothing
    }

    @Override
    public List<String> receiverIdList() {
        // Unlike the id getters below, the receiver lists are null rather than empty, so callers
        // must null-check them.
        return null;
    }

    @Override
    public List<String> receiverNameList() {
        return null;
    }

    @Override
    public List<String> receiverAvatarList() {
        return null;
    }

    @Override
    public void setPublicType(int type) {
        //nothing
    }

    @Override
    public String getSharingActionName() {
        return null;
    }

    @Override
    public String getPermissionContent() {
        return null;
    }

    public SpannableString getStageState() {
        String whole = "●分享中";
        SpannableString spannableString = new SpannableString(whole);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF00FF00);
        // indexOf finds the bullet at 0, so the span end is 0 + 1 = 1 and only the bullet turns
        // opaque green. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // span.
        spannableString.setSpan(colorSpan, 0, whole.indexOf("●") + "●".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文字大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12,true);
        // Covers the same single bullet character; the true flag makes 12 a density-independent
        // size rather than pixels.
        spannableString.setSpan(sizeSpan, 0, whole.indexOf("●") + "●".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public int getStatusType() {
        // With getStatus returning null, this status type of 0 is the only status data available.
        return 0;
    }

    @Override
    public SpannableString getStatus() {
        return null;
    }

    @Override
    public String getPublicType() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    public void SetPublicType() {
        //nothing
    }

    public boolean canCreate() {
        // Always false, whatever has been entered.
        return false;
    }

    @Override
    public void createSharing() {
        //nothing
    }

    @Override
    public void cancelEdit() {

    }

    @Override
    public void closeAddSharingMember(boolean closeFullSharing) {

    }

    @Override
    public void closeChooser() {

    }

    @Override
    public void trackEditDataChanged(IBNDataRefreshListener listener) {

    }

    @Override
    public int getValidTime() {
        // setValidTime stores nothing, so this stays 0 and getValidDate stays null.
        return 0;
    }

    @Override
    public String getValidDate() {
        return null;
    }

    @Override
    public void setValidTime(int s) {

    }

    public void SetValidTime() {
        // nothing
    }

    @Override
    public void setPhoneName(String phoneName) {
        //nothing
    }

    @Override
    public String getCreatorName() {
        return "张三";
    }

    @Override
    public String getCreatorAvatar() {
        return null;
    }

    @Override
    public String getCreateTime() {
        return "于2019/6/20 18:00创建";
    }

    @Override
    public String getDescription() {
        return "这里是外发描述，但无论是哪种类型用户，都一定会有同种共性——好奇心。好奇心足以好奇心。好奇心足这里是外发描述，但无论是哪种类型用户，都一定会有同种共性——好奇心。好奇心足以好奇心。";
    }

    @Override
    public void setDescription(String des) {
        //nothing
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {
        //nothing
    }

    @Override
    public void copySharingLink(IBNDataRefreshListener listener) {

    }

    public void CloseFileSharing() {

    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public void doSharingAction() {

    }

    @Override
    public String[] getGroupIds() {
        // Returns an empty array rather than null, so callers can iterate without a null check;
        // the organisation and member id getters follow the same rule.
        return new String[0];
    }

    @Override
    public String[] getOrganizationIds() {
        return new String[0];
    }

    @Override
    public String[] getMemberIds() {
        return new String[0];
    }

    @Override
    public String getUpdateTime() {
        return null;
    }

    @Override
    public void saveEdit(IBNDataRefreshListener listener) {

    }
}
