/*
 * Opens a file named by native code in another app: view builds an ACTION_VIEW intent from the
 * native path and MIME type, and a failed launch is reported back to native code through
 * nativeOnOpenFailure.
 */
package com.brarevio.clouddrawing.components;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.brarevio.api.components.IBNComOutsideAppAssist;
import com.brarevio.nativeinterface.BNNativeHolder;

import java.io.File;

public class BNComOutsideAppAssist extends BNNativeHolder implements IBNComOutsideAppAssist {

    BNComOutsideAppAssist(long ptr) {
        super(ptr);
    }

    @Override
    public void view(Activity activity) {
        Intent intent = new Intent();
        // NEW_TASK is set together with the read-URI grant so the receiving app is allowed to read
        // the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        String type = nativeGetMIME();

        File file = new File(nativeGetPath());
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // authority is the application package name plus ".provider"
            fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
        }else {
            fileUri =Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri, type);
        try {
            activity.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
            nativeOnOpenFailure();
        }
    }

    @Override
    public String getName() {
        return nativeGetName();
    }

    @Override
    public String getPath() {
        return nativeGetPath();
    }

    private native String nativeGetName();
    private native String nativeGetMIME();
    private native String nativeGetPath();
    private native void nativeOnOpenFailure();
}
