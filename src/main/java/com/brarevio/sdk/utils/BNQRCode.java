package com.brarevio.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Builds a square QR bitmap of size by size pixels and returns null for empty text or when ZXing
 * cannot encode it. The logo is optional.
 */
public class BNQRCode {
    public static Bitmap generate(String text, int size, Bitmap logo) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Hashtable hashtable = new Hashtable();
            hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H recovers about 30% of damaged modules. This lets the code still scan with
            // the centered logo, which covers a fifth of each side.
            hashtable.put(EncodeHintType.ERROR_CORRECTION, "H");
            hashtable.put(EncodeHintType.MARGIN, "1");
            BitMatrix encode = new QRCodeWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    hashtable
            );
            // Pixels are stored row-major with stride size, matching the setPixels call below.
            // -16777216 is opaque black ARGB and -1 is opaque white.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * size + x] = -16777216;
                    } else {
                        pixels[y * size + x] = -1;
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
        float f = (float) qrCodeWidth;
        float f2 = (float) qrCodeHeight;
        Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrCode, 0.0f, 0.0f, (Paint) null);
        // Scale the logo to a fifth of the QR code size, centered
        canvas.scale((f * 0.2f) / ((float) logoWidth), (0.2f * f2) / ((float) logoHeight), f * 0.5f, f2 * 0.5f);
        // The scale pivots on the QR center and the logo is drawn centered before scaling. For a
        // 500px code and 200px logo: scale 0.5, drawn at 150..350, which ends up at 200..300, a
        // fifth of 500.
        canvas.drawBitmap(
                logo,
                ((float) (qrCodeWidth - logoWidth)) * 0.5f,
                ((float) (qrCodeHeight - logoHeight)) * 0.5f,
                (Paint) null
        );
        return bitmap;
    }
}
