/*
 * Process-wide permission helper. checkAndRequestPermission gives each request a fresh code,
 * stores a result callback under it and asks the system; that callback runs only when the host
 * activity's onRequestPermissionsResult fetches it with getRequestPermissionsResultCallback and
 * calls it. checkExternalStorage adds a confirmation box for write-storage access and may send the
 * user to the app settings screen, after which the host must forward onActivityResult so the saved
 * onGranted action can run.
 */
package com.brarevio.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import androidx.core.content.ContextCompat;

import com.brarevio.sdk.R;
import com.brarevio.sdk.view.BNMessageBox;

import java.util.HashMap;
import java.util.Map;

public class BNPermissionChecker {
    public interface onPermissionRequested {
        void onGranted();

        void onDenied();
    }

    public static final int REQUEST_SYS_SETTING = 101;

    /**
     * Action to run once the user returns from settings with the permission granted; cleared at
     * the start of every checkExternalStorage and after it runs.
     */
    private Runnable mPendingRunnable = null;

    private static BNPermissionChecker sInstance = null;

    /**
     * Last code handed out; starts at 0 so the first request uses 1.
     */
    private int mRequestCode = 0;
    /**
     * Pending result callbacks by request code; each entry is removed when its callback runs.
     */
    private final Map<Integer, OnRequestPermissionsResultCallback> mCallbacks = new HashMap<>();


    private BNPermissionChecker() {
    }

    public void onActivityResult(Activity activity, int requestCode) {
        if (requestCode == REQUEST_SYS_SETTING) {
            // If the permission is still missing, the pending action stays stored and nothing else
            // runs; onDenied is not called on this path.
            if (mPendingRunnable != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mPendingRunnable.run();
                mPendingRunnable = null;
            }
        }
    }

    public static BNPermissionChecker instance() {
        if (sInstance == null)
            sInstance = new BNPermissionChecker();
        return sInstance;
    }

    public void checkExternalStorage(Context context, Runnable onGranted, Runnable onDenied) {
        mPendingRunnable = null;
        // Already granted: onGranted runs immediately on the calling thread, with no dialog.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            BNMessageBox.popupConfirmBox(context, 0, R.string.request_access_external_storage, android.R.string.cancel, null, R.string.general_allow, (d, w) -> {
                // context must be an Activity here; any other Context fails this cast when the
                // user confirms.
                Activity activity = (Activity) context;
                // A true rationale means the user has denied before without blocking further
                // prompts; this path skips the system dialog and opens the app details screen.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    final Uri packageURI = Uri.fromParts("package", context.getPackageName(), null);
                    Intent sysIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    sysIntent.setData(packageURI);
                    activity.startActivityForResult(sysIntent, REQUEST_SYS_SETTING);
                    mPendingRunnable = onGranted;
                } else {
                    // First request, or prompts already blocked, in which case the system answers
                    // denied at once and the handler below takes over.
                    BNPermissionChecker.instance().checkAndRequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new onPermissionRequested() {
                                @Override
                                public void onGranted() {
                                    onGranted.run();
                                }

                                @Override
                                public void onDenied() {
                                    // A false rationale right after a denial means the user chose
                                    // not to be asked again, so the request is denied at once and
                                    // the user is sent to app settings as above.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        onDenied.run();
                                    } else {
                                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", context.getPackageName(), null)), REQUEST_SYS_SETTING);
                                        mPendingRunnable = onGranted;
                                    }
                                }
                            });
                }
            }).setCancelable(true).setCanceledOnTouchOutside(false);
        } else {
            onGranted.run();
        }
    }

    private int getNextRequestCode() {
        // Pre-increment yields 1, 2, 3 and so on across the singleton's lifetime.
        mRequestCode++;
        return mRequestCode;
    }

    public OnRequestPermissionsResultCallback getRequestPermissionsResultCallback(int requestCode) {
        // null for a code never issued or whose callback already ran.
        return mCallbacks.get(requestCode);
    }

    public void checkAndRequestPermission(Activity activity, String permissionToCheck, onPermissionRequested finished) {
        checkAndRequestPermission(activity, getNextRequestCode(), permissionToCheck, finished);
    }

    private void checkAndRequestPermission(Activity activity, final int requestCode, String permissionToCheck, onPermissionRequested finished) {
        if (ContextCompat.checkSelfPermission(activity, permissionToCheck) == PackageManager.PERMISSION_GRANTED) {
            finished.onGranted();
        } else {
            // Removes itself before anything else, so a second delivery finds no callback. A
            // result with other than exactly one permission and one grant, such as the empty
            // arrays Android sends when the request is interrupted, calls neither onGranted nor
            // onDenied.
            OnRequestPermissionsResultCallback callback = (code, permissions, grantResults) -> {
                mCallbacks.remove(code);
                if (code != requestCode) {
                    throw new RuntimeException("onRequestPermissionsResult: mismatched request code");
                } else if (permissions.length == 1 && grantResults.length == 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        finished.onGranted();
                    } else {
                        finished.onDenied();
                    }
                }
            };
            // Registered before requestPermissions so the entry exists whenever the result is
            // delivered.
            mCallbacks.put(requestCode, callback);
            ActivityCompat.requestPermissions(activity, new String[]{permissionToCheck}, requestCode);
        }
    }
}
