// Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve: a
// small working replacement written from its callers. The wheel picker is a plain list dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public OnOptionsSelectChangeListener selectChangeListener;
    public int option1;
    public boolean outSideCancelable = true;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public String textContentTitle = "";
    public String textContentCancel = "";
    public String textContentConfirm = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        selectChangeListener = listener;
        return this;
    }

    /**
     * The option highlighted when the picker opens.
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /**
     * Option text size in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        textSizeContent = textSize;
        return this;
    }

    /**
     * Row height as a multiple of the text size, kept between 1 and 4.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        textContentTitle = text;
        return this;
    }

    /**
     * A blank text leaves the picker without a cancel button.
     */
    public OptionsPickerBuilder setCancelText(String text) {
        textContentCancel = text;
        return this;
    }

    /**
     * A blank text leaves the picker without a confirm button; tapping an option then confirms it.
     */
    public OptionsPickerBuilder setSubmitText(String text) {
        textContentConfirm = text;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
