/*
 * Wraps an AlertDialog, built at construction time, in a chainable API. Each setter applies its
 * change straight to the dialog and returns this, so calls such as setTitle, setMessage and
 * setPositiveButton can be chained before show(). String resources are resolved through the
 * dialog's own context. Subclasses can reach the dialog through the protected mDlg field.
 */
package com.brarevio.sdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

public class BNAlertView {
    protected AlertDialog mDlg;

    public BNAlertView(Context context) {
        mDlg = new AlertDialog.Builder(context).create();
    }

    public BNAlertView(Context context, int dlgTheme) {
        mDlg = new AlertDialog.Builder(context, dlgTheme).create();
    }

    public BNAlertView setCancelable(boolean flag) {
        mDlg.setCancelable(flag);
        return this;
    }

    public BNAlertView setCanceledOnTouchOutside(boolean cancel) {
        mDlg.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Ids of zero or below are ignored, so 0 can be passed to leave the title unset.
     */
    public BNAlertView setTitle(int id) {
        if (id > 0) {
            mDlg.setTitle(id);
        }
        return this;
    }

    public BNAlertView setMessage(int id) {
        String message = mDlg.getContext().getString(id);
        return setMessage(message);
    }

    public BNAlertView setMessage(CharSequence message) {
        mDlg.setMessage(message);
        return this;
    }

    public BNAlertView show() {
        mDlg.show();
        return this;
    }

    public void dismiss() {
        mDlg.dismiss();
    }

    /**
     * Resolves the label from the resource id at call time and registers it for the positive slot;
     * the negative and neutral setters below do the same for their own slots.
     */
    public BNAlertView setPositiveButton(int id, DialogInterface.OnClickListener listener) {
        mDlg.setButton(
                DialogInterface.BUTTON_POSITIVE,
                mDlg.getContext().getString(id),
                listener
        );
        return this;
    }

    public BNAlertView setNegativeButton(int id, DialogInterface.OnClickListener listener) {
        mDlg.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                mDlg.getContext().getString(id),
                listener
        );
        return this;
    }

    public BNAlertView setNeutralButton(int id, DialogInterface.OnClickListener listener) {
        mDlg.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                mDlg.getContext().getString(id),
                listener
        );
        return this;
    }

    public BNAlertView setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mDlg.setOnCancelListener(listener);
        return this;
    }

    public BNAlertView setOnKeyListener(DialogInterface.OnKeyListener listener) {
        mDlg.setOnKeyListener(listener);
        return this;
    }

    /**
     * Looks up the message TextView inside the dialog's layout, which exists only once the dialog
     * has been created, for example after show(); before that, tv is null.
     */
    public BNAlertView setMessageMovementMethod(MovementMethod movementMethod) {
        TextView tv = mDlg.findViewById(android.R.id.message);
        tv.setMovementMethod(movementMethod);
        return this;
    }

    /*
    Set a custom content view for the Dialog.
     */
    public BNAlertView setView(View view) {
        mDlg.setView(view);
        return this;
    }
}
