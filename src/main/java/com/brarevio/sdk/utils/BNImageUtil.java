package com.brarevio.sdk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BNImageUtil {
    private static final String TAG = "BNImageUtil";

    private BNImageUtil() {
    }

    /**
     * Saves the bitmap to path, as PNG when the name ends in ".png" and as JPEG otherwise. Missing
     * parent folders are created. Returns false when the file cannot be written.
     */
    public static boolean writeTo(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "writeTo: " + path, e);
            return false;
        }
    }

    /**
     * Draws any drawable resource (vector or bitmap) into a new width x height ARGB bitmap.
     */
    public static Bitmap getBitmapFromVectorDrawable(Resources res, int drawableId, int width, int height) {
        Drawable drawable = ResourcesCompat.getDrawable(res, drawableId, null);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
