/*
 * Wraps a native folder listing on a handle supplied by its creator; children are addressed by
 * list position, and most methods forward to native getters. Java builds the display text:
 * getChildFileInfo picks a folder line or a file line by the child's native type, and getChildSize
 * turns a byte-count string into a short size with a unit. getName maps the folder's own native
 * type to a fixed string or to the native name. Selection state (selecting mode, single choice,
 * selected items, choice size) is read from native and changed through clickChoiceItem. refresh
 * reports through a wrapper listener reposted via the app's runOnUIThread.
 */
package com.brarevio.clouddrawing.components;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFolder;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.clouddrawing.IBNResourceType;
import com.brarevio.clouddrawing.utils.BNResourceManager;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativlogic.R;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class BNComFolder extends BNNativeHolder implements IBNComFolder {
    // 普通文件夹
    private static final int FT_NORMAL = 0;
    // 文件
    private static final int FT_BASIC = 1;
    // Vault文件夹
    private static final int FT_VAULT = 2;
    // 归档文件夹
    private static final int FT_ARCHIVE = 3;
    /**
     * Used for runOnUIThread and for loading the localised strings in getChildFileInfo and
     * getName.
     */
    private BNNativeApp mApp;

    /**
     * Package-private: instances are made inside this package with a native handle supplied by the
     * caller.
     */
    BNComFolder(BNNativeApp app, long handle) {
        super(handle);
        mApp = app;
    }

    private native void nativeRefresh(Object callback);

    private native int nativeGetCount();

    private native int nativeGetChildrenCount(int position);

    private native int nativeGetChildType(int position);

    private native String nativeGetChildName(int position);

    private native String nativeGetChildSize(int position);

    private native String nativeGetChildCreatorName(int position);

    private native String nativeGetChildLastUpdateTime(int position);

    private native String nativeGetChildThumbnail(int position);

    private native int nativeGetType();

    private native String nativeGetParentName(int position);

    private native String nativeGetName();

    private native long nativeOpenChild(int position);

    private native boolean nativeIsSelectingMode();

    private native boolean nativeIsSingleChoiceMode();

    private native boolean nativeIsSelected(int position);

    private native void nativeClickChoiceItem(int position);

    private native int nativeGetChoiceSize();

    @Override
    public void refresh(@NonNull IBNDataRefreshListener listener) {
        // The cast gives the lambda its functional type, since nativeRefresh takes Object.
        nativeRefresh((IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public boolean isSelectingMode() {
        return nativeIsSelectingMode();
    }

    @Override
    public boolean isSingleChoiceMode() {
        return nativeIsSingleChoiceMode();
    }

    @Override
    public boolean isSelected(int position) {
        return nativeIsSelected(position);
    }

    @Override
    public void clickChoiceItem(int position) {
        nativeClickChoiceItem(position);
    }

    @Override
    public int getCount() {
        return nativeGetCount();
    }

    @DrawableRes
    @Override
    public int getChildIcon(int position) {
        return BNResourceManager.resourceIDFromType(nativeGetChildType(position));
    }

    @Override
    public int getChildType(int position) {
        return nativeGetChildType(position);
    }

    @NonNull
    @Override
    public String getChildName(int position) {
        return nativeGetChildName(position);
    }

    @NonNull
    @Override
    public String getChildFileInfo(int position) {
        // A folder child shows its number of children through general_folder_info. Every other
        // type shows creator name and then last update time through general_file_info.
        if (nativeGetChildType(position) == IBNResourceType.FOLDER) {
            return String.format(mApp.getString(R.string.general_folder_info), nativeGetChildrenCount(position));
        } else {
            return String.format(mApp.getString(R.string.general_file_info), nativeGetChildCreatorName(position), nativeGetChildLastUpdateTime(position));
        }
    }

    @NonNull
    @Override
    public String getChildSize(int position) {
        // The size text is fetched from native up to three times, so each fetch must return the
        // same value. Empty text, or any text with a non-digit such as "12.5" or "-1", gives ""
        // instead of a size, which also keeps parseDouble from failing.
        if (nativeGetChildSize(position).isEmpty()) {
            return "";
        } else if (!Pattern.compile("[0-9]*").matcher(nativeGetChildSize(position)).matches()) {
            return "";
        }
        double size = Double.parseDouble(nativeGetChildSize(position));
        String unit;
        // The thresholds are powers of 1000 but the divisors are powers of 1024. For example,
        // "999" gives "999.00B", "1000" gives 1000/1024 = 0.977 and so "0.98K", and "2048" gives
        // "2.00K". All the products fit in an int.
        if (size < 1000) {
            unit = "B";
        } else if (size < 1000 * 1000) {
            size /= 1024;
            unit = "K";
        } else if (size < 1000 * 1000 * 1000) {
            size /= 1024 * 1024;
            unit = "M";
        } else {
            size /= 1024 * 1024 * 1024;
            unit = "G";
        }
        // Always shows two decimals. DecimalFormat built from a pattern uses the default locale's
        // symbols, so the separator may be a comma.
        DecimalFormat decimalformat = new DecimalFormat("0.00");
        return decimalformat.format(size) + unit;
    }


    @Override
    public String getChildThumbnail(int position) {
        return nativeGetChildThumbnail(position);
    }

    @Override
    public String getParentName(int position) {
        return nativeGetParentName(position);
    }

    @NonNull
    @Override
    public String getName() {
        // FT_BASIC, FT_VAULT and FT_ARCHIVE show fixed localised names, only FT_NORMAL uses the
        // folder's own native name, and any other type gives "".
        switch (nativeGetType()) {
            case FT_NORMAL:
                return nativeGetName();
            case FT_BASIC:
                return mApp.getString(R.string.general_files);
            case FT_VAULT:
                return mApp.getString(R.string.general_vault);
            case FT_ARCHIVE:
                return mApp.getString(R.string.general_archive);
            default:
                return "";
        }
    }

    @Override
    public int getChoiceSize() {
        return nativeGetChoiceSize();
    }

    @Override
    public void openChild(int position) {
        nativeOpenChild(position);
    }
}
