// Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve: a
// small working replacement written from its callers. The wheel picker is a plain list dialog.
package com.bigkoo.pickerview.listener;

/**
 * Called whenever the highlighted option changes, before it is confirmed.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
