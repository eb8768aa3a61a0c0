/*
 * Rasterises a circle or ring into a square ARGB_8888 bitmap and returns its raw pixels, four
 * bytes per pixel, so size 64 yields 16384 bytes.
 */
package com.brarevio.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BNTextureCreator {
    
    public static byte[] createCircle(int size, int color, boolean filled) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
    
        Paint paint = new Paint();
        // This paint keeps its default stroke width and has no anti-aliasing.
        if(filled) {
            paint.setStyle(Paint.Style.FILL);//FILL BOX
        }
        else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);
        float center = size*0.5f;
        canvas.drawCircle(center, center, center, paint);
    
        ByteBuffer buffer = ByteBuffer.allocate(size*size*4);
        bitmap.copyPixelsToBuffer(buffer);
        // copyPixelsToBuffer advances the buffer position, so it is rewound before the bytes are
        // read out.
        byte[] data = new byte[size*size*4];
        ((Buffer) buffer).position(0);
        buffer.get(data, 0, data.length);
    
        return data;
        
    }
    
    public static byte[] createRing(int size, float thickness, int outerColor, int innerColor) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
    
        Paint paint = new Paint();
        
        // Thickness is a fraction of size. Size 100 and thickness 0.1 give a 10-pixel stroke and a
        // 40-pixel inner disc. The arc lies on the 10..90 box, and its stroke, centred on that
        // path, covers radii 35 to 45.
        float strokeWidth = size * thickness;
    
        // The inner disc is drawn first, and only when innerColor is not fully transparent, so the
        // ring paints over its edge.
        if(Color.alpha(innerColor) > 0) {
            paint.setStyle(Paint.Style.FILL);//FILL BOX
            paint.setColor(innerColor);
            float center = size*0.5f;
            canvas.drawCircle(center, center, center - strokeWidth, paint);
        }
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        
        paint.setColor(outerColor);
        paint.setAntiAlias(true);
        
        RectF rectF = new RectF();
        rectF.set(strokeWidth, strokeWidth, size-strokeWidth, size-strokeWidth);
    
        canvas.drawArc(rectF, 0, 360, false, paint);
        ByteBuffer buffer = ByteBuffer.allocate(size*size*4);
        bitmap.copyPixelsToBuffer(buffer);
        byte[] data = new byte[size*size*4];
        ((Buffer) buffer).position(0);
        buffer.get(data, 0, data.length);
    
        return data;
    }
    
}
