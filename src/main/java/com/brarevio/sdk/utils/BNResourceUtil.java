/*
 * Copies files from an asset folder into the same relative folder under the app's internal files
 * directory, and returns that directory's absolute path. With a non-empty singleFileName only the
 * matching entry is copied; otherwise every entry listed under sourcePath is copied. keepExisting
 * leaves files already present untouched. A missing asset manager, a missing files directory, a
 * failed folder creation or a null listing returns an empty string.
 */
package com.brarevio.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BNResourceUtil {
    public static String copyFilesFromAssets(Context context, String sourcePath, String singleFileName, boolean keepExisting) {
        AssetManager assets = context.getAssets();
        if (assets == null) {
            return "";
        }
        String destinationPath = "";

        try {
            File filesDir = context.getFilesDir();
            if (filesDir == null) {
                return "";
            }
            destinationPath = filesDir.getAbsolutePath() + "/" + sourcePath;
            File destinationFolder = new File(destinationPath);
            if (!destinationFolder.exists()) {
                if (!destinationFolder.mkdirs()) {
                    return "";
                }
            }

            String[] files = assets.list(sourcePath);
            if (files == null) {
                return "";
            }

            for (String file : files) {
                // singleFileName must not be null; pass an empty string to copy the whole folder.
                if (!singleFileName.isEmpty()) {
                    if (!file.equals(singleFileName)) {
                        continue;
                    }
                }
                String dstName = destinationPath + "/" + file;
                File dstFile = new File(dstName);
                if (!dstFile.exists() || !keepExisting) {
                    try (InputStream in = assets.open(sourcePath + "/" + file);
                         OutputStream out = new FileOutputStream(dstFile)) {

                        // Transfer bytes from in to out
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                // Stops after the one matching file; if no entry matches, nothing is copied but
                // the path is still returned.
                if (!singleFileName.isEmpty()) {
                    break;
                }
            }
        } catch (IOException e) {
            // An IOException during listing or copying is only logged, so the destination path is
            // returned even if some files were not written.
            e.printStackTrace();
        }
        return destinationPath;
    }
}
