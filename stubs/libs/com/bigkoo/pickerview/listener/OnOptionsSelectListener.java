// Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve: a
// small working replacement written from its callers. The wheel picker is a plain list dialog.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when an option is confirmed, with the chosen index of each of the (up to) three columns.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
