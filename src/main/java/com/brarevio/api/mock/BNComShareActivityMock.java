/*
 * Reports three identical share-activity entries with one fixed time and no avatar. getActivity
 * never calls its listener.
 */
package com.brarevio.api.mock;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComShareActivity;

public class BNComShareActivityMock implements IBNComShareActivity {
    @Override
    public SpannableString getContent(int i) {
        SpannableString spannableString = new SpannableString("李明：分享了xxxx、纯纯粹粹、啊啊啊啊、" +
                "点点滴滴、图纸.dwg。");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1890ff"));
        // Colors indices 0 up to 3, which is the two-character name and the full-width colon, in
        // #1890ff. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span
        // uncolored.
        spannableString.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void getActivity(IBNDataRefreshListener listener) {

    }

    @Override
    public String getAvatar(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public String getTime(int i) {
        return "2020/2/21 下午4:05";
    }
}
