/*
 * Renders a string as a black-and-white QR code bitmap and can stamp a second bitmap in its
 * center. generate asks ZXing's QRCodeWriter for a size-by-size bit matrix and paints each set
 * module black and each clear one white into an ARGB_8888 bitmap. When a logo is given, it then
 * passes that bitmap to addLogo, which draws both onto a fresh canvas. Empty or null text and
 * encoding failures give null instead of a bitmap.
 */
package com.brarevio.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class BNQRCode {
    public static Bitmap generate(String text, int size, Bitmap logo) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Hints ask for the UTF-8 character set, the highest (H) of ZXing's four error
            // correction levels, and a one-module quiet zone.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, "H");
            hints.put(EncodeHintType.MARGIN, "1");
            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    hints
            );
            // Pixels are stored row-major with stride size, matching the setPixels call below.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = Color.BLACK;
                    } else {
                        pixels[y * size + x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here; it is logged and the method falls through to
            // return null.
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null) {
            return null;
        }
        if (logo == null) {
            return qrCode;
        }

        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // Draws onto a new bitmap, leaving the QR bitmap passed in unchanged.
        Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrCode, 0.0f, 0.0f, null);
        // Scale the logo to a fifth of the QR code size, centered
        canvas.scale(qrCodeWidth * 0.2f / logoWidth, qrCodeHeight * 0.2f / logoHeight, qrCodeWidth * 0.5f, qrCodeHeight * 0.5f);
        // The logo is placed centered at its unscaled size, and because the scale pivots on the
        // canvas center it ends up centered at a fifth of the QR size. Example: a 500 px QR code
        // and a 250 px logo give scale 0.4; the logo is drawn at 125..375 and shown at 200..300.
        canvas.drawBitmap(
                logo,
                (qrCodeWidth - logoWidth) * 0.5f,
                (qrCodeHeight - logoHeight) * 0.5f,
                null
        );
        return bitmap;
    }
}
