/*
 * Shows short toasts through one cached Toast, so each new message updates the existing toast's
 * text and shows it again instead of creating another.
 */
package com.brarevio.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class BNToastUtils {

    private static Toast mToast;


    private BNToastUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence text) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

}
