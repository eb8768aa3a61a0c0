package standin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform's PDF renderer (pdfium), which the Robolectric host lacks: it reads the
 * pages and their sizes from the PDF's page objects and draws each page as a blank sheet.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b(?!s)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)");

    @RealObject
    private PdfRenderer mReal;
    /** Width and height in points of each page. */
    private final ArrayList<int[]> mPages = new ArrayList<>();

    /**
     * A page without its own MediaBox gets 612 by 792 here, where the platform takes the box it
     * inherits from its page tree.
     */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String text;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        for (String object : text.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                Matcher box = MEDIA_BOX.matcher(object);
                mPages.add(box.find()
                        ? new int[]{(int) (Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                                (int) (Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))}
                        : new int[]{612, 792});
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return mPages.size();
    }

    /**
     * Unlike the platform, this throws no IllegalStateException when another page is open or the
     * renderer is closed.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, mReal), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    /** A page of the stand-in renderer. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int[] mSize;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            ShadowPdfRenderer shadow = Shadow.extract(renderer);
            mSize = shadow.mPages.get(index);
        }

        @Implementation
        protected int getWidth() {
            return mSize[0];
        }

        @Implementation
        protected int getHeight() {
            return mSize[1];
        }

        /**
         * Leaves the bitmap untouched, where the platform draws the page into it.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
