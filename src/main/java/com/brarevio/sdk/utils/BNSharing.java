package com.brarevio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.brarevio.sdk.R;

import java.io.File;

public class BNSharing {
    private BNSharing() {
    }

    /**
     * Offers the image file at path to other apps through the system chooser. The file is handed
     * out as a content URI of the app's FileProvider ("<package>.provider"), with read access
     * granted to the receiver.
     */
    public static void shareImage(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, context.getString(R.string.sdk_share_to));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
