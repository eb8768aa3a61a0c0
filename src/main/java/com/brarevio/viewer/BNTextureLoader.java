/*
 * Turns a text string or an asset image into a GL texture and returns a BNTextureInfo with its id,
 * the texture size and the used fraction in uScale and vScale. Both paths draw into a bitmap sized
 * by measureText or createFromAsset. upload then binds a new texture through the static gl, copies
 * the bitmap into it, recycles the bitmap and records the id. releaseByID deletes only ids from
 * that record. Every create or release call needs gl set to the current surface's GL.
 */
package com.brarevio.viewer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLUtils;
import android.util.Log;

import com.brarevio.nativeinterface.BNNativeProxy;
import com.brarevio.nativeinterface.BNTextureInfo;
import com.brarevio.nativeinterface.IBNTextureLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

import javax.microedition.khronos.opengles.GL10;

/**
 * Creates GL textures for the native renderer from text and from asset images. It is called on the
 * GL thread. Textures are power-of-two sized where asked; uScale and vScale give the part in use.
 */
public class BNTextureLoader extends IBNTextureLoader {
    static final String LOG_TAG = "brarevio";

    /**
     * GL of the current surface, set by BNGLView on every surface creation.
     */
    public static GL10 gl;

    private final Resources mResources;
    private final HashSet<Integer> mTextures = new HashSet<>();

    public BNTextureLoader(Resources res, BNNativeProxy layer0) {
        super(layer0.mNativePtr);
        mResources = res;
    }

    /**
     * Measures text as createWithText would draw it; no texture is made, so textureID stays 0.
     */
    public static BNTextureInfo getTextSize(String text, int size, String font, int weight) {
        // Colour 0 is passed because only the metrics are used.
        return measureText(text, createTextPaint(size, 0, font, weight));
    }

    @Override
    public BNTextureInfo createWithText(String text, int size, int color, String font, int weight) {
        Paint paint = createTextPaint(size, color, font, weight);
        BNTextureInfo info = measureText(text, paint);

        // The bitmap has the power-of-two size, and the text fills its top-left textWidth by
        // textHeight part; the rest stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(info.width, info.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The baseline sits one ascent below the top, so the text starts at the top-left corner.
        canvas.drawText(text, 0, -paint.getFontMetricsInt().ascent, paint);

        upload(bitmap, info);
        return info;
    }

    @Override
    public BNTextureInfo createFromAsset(boolean isLayer0, String asset, boolean pot2, float factor, int bpp) {
        Bitmap source;
        try (InputStream in = mResources.getAssets().open(asset)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(LOG_TAG, "BNTextureLoader: cannot open asset " + asset, e);
            // An asset that cannot be opened gives null, as does one that BitmapFactory cannot
            // decode below.
            return null;
        }
        if (source == null) {
            return null;
        }

        BNTextureInfo info = new BNTextureInfo();
        // factor scales the image: a 300x200 asset at 0.5 gives 150x100, which pot2 pads to
        // 256x128 with uScale 0.59 and vScale 0.78; Math.max keeps tiny results at least one
        // pixel.
        info.textWidth = Math.max(1, Math.round(source.getWidth() * factor));
        info.textHeight = Math.max(1, Math.round(source.getHeight() * factor));
        info.width = pot2 ? nextPowerOfTwo(info.textWidth) : info.textWidth;
        info.height = pot2 ? nextPowerOfTwo(info.textHeight) : info.textHeight;
        info.uScale = (float) info.textWidth / info.width;
        info.vScale = (float) info.textHeight / info.height;

        // 16 bits per pixel keep alpha with 4444 and drop it with 565.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (bpp == 16) {
            config = source.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(info.width, info.height, config);
        Canvas canvas = new Canvas(bitmap);
        // The source is scaled into the used top-left area with filtering, then recycled, as
        // nothing reads it afterwards.
        canvas.drawBitmap(source, null, new Rect(0, 0, info.textWidth, info.textHeight),
                          new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();

        upload(bitmap, info);
        return info;
    }

    @Override
    public boolean releaseByID(int textureID) {
        // Only textures made by this loader are deleted.
        if (!mTextures.remove(textureID)) {
            return false;
        }
        // Because the id already left the record above, a second release of the same id returns
        // false without deleting again.
        gl.glDeleteTextures(1, new int[] { textureID }, 0);
        return true;
    }

    private void upload(Bitmap bitmap, BNTextureInfo info) {
        int[] ids = new int[1];
        // Needs the current GL context; the new texture is bound so that the parameter and upload
        // calls below apply to it.
        gl.glGenTextures(1, ids, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Clamping stops sampling at the texture border from wrapping to the opposite side.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // GLUtils has copied the pixels into the texture, so the bitmap can be recycled here.
        bitmap.recycle();

        info.textureID = ids[0];
        mTextures.add(ids[0]);
    }

    private static Paint createTextPaint(int size, int color, String font, int weight) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        // Weights from 600 (semi-bold) up are drawn bold.
        paint.setTypeface(Typeface.create(font, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        return paint;
    }

    private static BNTextureInfo measureText(String text, Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        BNTextureInfo info = new BNTextureInfo();
        // The width rounds up, so 37.2 px becomes 38; empty text still gets width 1.
        info.textWidth = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        // Ascent is negative, so ascent -30 and descent 8 give height 38, padded to 64.
        info.textHeight = Math.max(1, metrics.descent - metrics.ascent);
        info.width = nextPowerOfTwo(info.textWidth);
        info.height = nextPowerOfTwo(info.textHeight);
        info.uScale = (float) info.textWidth / info.width;
        info.vScale = (float) info.textHeight / info.height;
        return info;
    }

    private static int nextPowerOfTwo(int n) {
        // For example 100 gives 128 and 128 stays 128.
        int pot = 1;
        // Inputs of 1 or less give 1.
        while (pot < n) {
            pot <<= 1;
        }
        return pot;
    }
}
