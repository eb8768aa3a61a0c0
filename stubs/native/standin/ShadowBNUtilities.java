package standin;

import android.graphics.Bitmap;

import com.brarevio.viewer.BNUtilities;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNUtilities natives: snapshot pixels, typed text. */
@Implements(BNUtilities.class)
public class ShadowBNUtilities {
    @Implementation
    protected static Bitmap createBitmap(int width, int height, long pixels) {
        Object[] buffer = Renderer.release(pixels);
        if (buffer == null) {
            return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }
        return Bitmap.createBitmap((int[]) buffer[0], (int) buffer[1], (int) buffer[2], Bitmap.Config.ARGB_8888);
    }

    @Implementation
    protected static void callWithString(long callbackId, String value) {
        Renderer.deliverText(callbackId, value);
    }
}
