/*
 * Builds the priority choices for a picker from native data. The constructor fills the inherited
 * prioritys, prioritySpans and defaultIndex fields in that order, each from native calls, and
 * select forwards the user's choice back to native code.
 */
package com.brarevio.clouddrawing.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.brarevio.api.components.IBNComPriorityChooseHandler;
import com.brarevio.nativlogic.R;

public class BNComPriorityChooseHandlerImpl extends IBNComPriorityChooseHandler {

    private long mNativePtr;

    public BNComPriorityChooseHandlerImpl(long ptr, Context context) {
        mNativePtr = ptr;
        // getPriorities and getPrioritySpans each call nativeGetPriorities separately, so the list
        // is fetched twice.
        prioritys = getPriorities();
        prioritySpans = getPrioritySpans(context);
        defaultIndex = getDefaultIndex();
    }

    public String[] getPriorities() {
        return nativeGetPriorities();
    }

    public SpannableString[] getPrioritySpans(Context context) {
        String[] priorities = nativeGetPriorities();
        // Fixed at four slots; when native code returns fewer priorities, the unused trailing
        // entries stay null.
        SpannableString[] prioritySpans = new SpannableString[4];
        for (int i = 0; i < priorities.length; i++) {
            SpannableString spannableString = new SpannableString("▮" + priorities[i]);
            ForegroundColorSpan foregroundColorSpan = null;
            // The color is chosen by comparing the native text with localized resource strings, so
            // a priority that matches none of the four gets no chosen color.
            if (context.getResources().getString(R.string.priority_high).equals(priorities[i])) {
                foregroundColorSpan = new ForegroundColorSpan(0xffff0000);
            } else if (context.getResources().getString(R.string.priority_normal).equals(priorities[i])) {
                foregroundColorSpan = new ForegroundColorSpan(0xffff7f00);
            } else if (context.getResources().getString(R.string.priority_minor).equals(priorities[i])) {
                foregroundColorSpan = new ForegroundColorSpan(0xff0000ff);
            } else if (context.getResources().getString(R.string.priority_suggestion).equals(priorities[i])) {
                foregroundColorSpan = new ForegroundColorSpan(0xff00ff00);
            }
            spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the ▮ marker at index 0 is colored and made bold italic; e.g. "High" becomes
            // "▮High" with just the bar styled.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            prioritySpans[i] = spannableString;
        }
        return prioritySpans;
    }

    public int getDefaultIndex() {
        return nativeGetDefaultIndex();
    }

    @Override
    public void select(int selectIndex) {
        nativeSelect(selectIndex);
    }

    private native String[] nativeGetPriorities();
    private native int nativeGetDefaultIndex();
    private native void nativeSelect(int selectIndex);

}
