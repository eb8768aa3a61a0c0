// Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve: a
// small working replacement written from its callers. The wheel picker is a plain list dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column option picker. Tapping an option highlights it and reports it to the change
 * listener; it is confirmed to the select listener by the confirm button, or by the tap itself
 * when there is no confirm button, and the dialog closes.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mOptions;
    private final List<T> mItems = new ArrayList<>();
    private int mSelected;
    private AlertDialog mDialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
        mSelected = options.option1;
    }

    public void setPicker(List<T> optionsItems) {
        mItems.clear();
        if (optionsItems != null) {
            mItems.addAll(optionsItems);
        }
    }

    public void show() {
        final Context context = mOptions.context;
        List<String> labels = new ArrayList<>();
        for (T item : mItems) {
            labels.add(String.valueOf(item));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent);
                float textPx = view.getTextSize();
                int padding = (int) (textPx * (mOptions.lineSpacingMultiplier - 1f) / 2f);
                view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
                return view;
            }
        };
        int checked = mSelected >= 0 && mSelected < labels.size() ? mSelected : -1;
        final boolean hasConfirm = !isBlank(mOptions.textContentConfirm);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> {
                    mSelected = which;
                    if (mOptions.selectChangeListener != null) {
                        mOptions.selectChangeListener.onOptionsSelectChanged(which, 0, 0);
                    }
                    if (!hasConfirm) {
                        confirm();
                    }
                });
        if (!isBlank(mOptions.textContentTitle)) {
            builder.setTitle(mOptions.textContentTitle);
        }
        if (!isBlank(mOptions.textContentCancel)) {
            builder.setNegativeButton(mOptions.textContentCancel, null);
        }
        if (hasConfirm) {
            builder.setPositiveButton(mOptions.textContentConfirm, (dialog, which) -> {
                if (mSelected >= 0 && mSelected < mItems.size()) {
                    confirm();
                }
            });
        }
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
        mDialog.show();
    }

    /**
     * Reports the highlighted option and closes the picker. The view argument is null: the list
     * dialog has no confirm view of its own.
     */
    private void confirm() {
        if (mOptions.selectListener != null) {
            mOptions.selectListener.onOptionsSelect(mSelected, 0, 0, null);
        }
        mDialog.dismiss();
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
