/*
 * Static helpers that build a BNAlertView, set its title, message and buttons from resource ids,
 * show it and return the shown view. Overloads without a listener supply one that only dismisses
 * the dialog. Some overloads that take a message id resolve it to text and forward to a text
 * overload. The two-button and three-button confirm boxes assign left and right buttons to
 * opposite roles.
 */
package com.brarevio.sdk.view;

import android.content.Context;
import android.content.DialogInterface;

public class BNMessageBox {
    public static BNAlertView popupSimpleBox(Context context, int titleId, int messageId, int buttonId) {
        // The default listener dismisses the dialog on tap, so the box closes without any caller
        // code.
        return popupSimpleBox(context, titleId, messageId, buttonId, (DialogInterface dialog, int which)->{
            dialog.dismiss();
        });
    }

    public static BNAlertView popupSimpleBox(Context context, int titleId, String message, int buttonId) {
        return popupSimpleBox(context, titleId, message, buttonId, (DialogInterface dialog, int which)->{
            dialog.dismiss();
        });
    }

    /**
     * getText returns the resource as a CharSequence and keeps any styling in the string; the call
     * then goes to the CharSequence overload.
     */
    public static BNAlertView popupSimpleBox(
            Context context, int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener) {
        CharSequence message = context.getResources().getText(messageId);
        return popupSimpleBox(context, titleId, message, buttonId, listener);
    }

    /**
     * A String argument picks this overload over the CharSequence one, since Java chooses the most
     * specific parameter type.
     */
    public static BNAlertView popupSimpleBox(
            Context context, int titleId, String message, int buttonId, DialogInterface.OnClickListener listener) {
        return new BNAlertView(context).setPositiveButton(buttonId, listener).setTitle(titleId).setMessage(message).show();
    }

    public static BNAlertView popupSimpleBox(
            Context context, int titleId, CharSequence message, int buttonId, DialogInterface.OnClickListener listener) {
        return new BNAlertView(context).setPositiveButton(buttonId, listener).setTitle(titleId).setMessage(message).show();
    }

    public static BNAlertView popupConfirmBox(
            Context context,
            int titleId, int messageId,
            int btnLeftId, DialogInterface.OnClickListener leftListener,
            int btnRightId, DialogInterface.OnClickListener rightListener
    ) {
        // getString gives plain text, so styling in the resource is dropped here, unlike the
        // single-button id overload.
        CharSequence message = context.getResources().getString(messageId);
        return popupConfirmBox(context, titleId, message, btnLeftId, leftListener, btnRightId, rightListener, 0);
    }

    public static BNAlertView popupConfirmBox(
            Context context,
            int titleId, CharSequence message,
            int btnLeftId, DialogInterface.OnClickListener leftListener,
            int btnRightId, DialogInterface.OnClickListener rightListener,
            int theme
    ) {
        // A theme of 0 means no theme, and the one-argument constructor is used.
        BNAlertView alertView = theme == 0 ? new BNAlertView(context) : new BNAlertView(context, theme);
        // The right button becomes the positive button and the left one the negative button.
        return alertView.setTitle(titleId).setMessage(message)
                .setPositiveButton(btnRightId, rightListener)
                .setNegativeButton(btnLeftId, leftListener)
                .show();
    }

    public static BNAlertView popupConfirmBox(
            Context context,
            int titleId, int messageId,
            int btnLeftId, DialogInterface.OnClickListener leftListener,
            int btnRightId, DialogInterface.OnClickListener rightListener,
            int btnMiddleId, DialogInterface.OnClickListener middleListener) {
        // Here the left button is the positive one and the right is the negative one, the reverse
        // of the two-button overload. The message id goes straight to setMessage.
        return new BNAlertView(context)
                .setTitle(titleId).setMessage(messageId)
                .setPositiveButton(btnLeftId, leftListener)
                .setNegativeButton(btnRightId, rightListener)
                .setNeutralButton(btnMiddleId, middleListener)
                .show();
    }
}
