/*
 * Reads and clears the system clipboard through the ClipboardManager obtained from the given
 * context; a missing clipboard service makes paste return an empty string and clear do nothing.
 */
package com.brarevio.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

public class BNClipBoardUtil {
    /**
     * Reads only the first item of the primary clip. Returns an empty string, never null, when
     * there is no clip or the item has no text.
     */
    public static String paste(Context applicationContext) {
        ClipboardManager clip = (ClipboardManager) applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null && clip.hasPrimaryClip() && clip.getPrimaryClip().getItemCount() > 0) {
            // getText can return null or a non-String CharSequence; Objects.toString turns null
            // into an empty string and styled text into plain text.
            String clipboardText = Objects.toString(clip.getPrimaryClip().getItemAt(0).getText(), "");
            if (!TextUtils.isEmpty(clipboardText)) {
                return clipboardText;
            }
        }
        return "";
    }


    public static void clear(Context applicationContext) {
        ClipboardManager clip = (ClipboardManager) applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            try {
                ClipData clipData = clip.getPrimaryClip();
                clip.setPrimaryClip(clipData);
                // The clip ends up as an empty plain-text clip with an empty label; any exception
                // from either call is printed and not rethrown.
                clip.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception excep) {
                excep.printStackTrace();
            }
        }
    }

}
