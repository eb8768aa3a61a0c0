/*
 * Renders a local PDF as a scrolling stack of page images. startActivity puts the title and file
 * path into the intent, and initView reads them back once onCreate has set the layout. Every page
 * is drawn into a bitmap as wide as the screen before anything is shown, and the back arrow
 * finishes the activity.
 */
package com.brarevio.clouddrawing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

/**
 * Shows a local PDF file, each page rendered to a bitmap as wide as the screen, in a scrolling
 * list.
 */
public class BNPDFViewerActivity extends AppCompatActivity {

    /**
     * Intent extra keys. startActivity writes them and initView reads them, so both must use the
     * same strings.
     */
    private static final String PDF_NAME = "name";
    private static final String PDF_PATH = "path";

    public static void startActivity(Context ctx, String name, String path) {
        Intent intent = new Intent(ctx, BNPDFViewerActivity.class);
        intent.putExtra(PDF_NAME, name);
        intent.putExtra(PDF_PATH, path);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        initView();
    }

    private void initView() {
        TextView titleBarName = findViewById(R.id.title_bar_name);
        titleBarName.setText(getIntent().getStringExtra(PDF_NAME));

        ImageView titleBarBack = findViewById(R.id.title_bar_back);
        titleBarBack.setOnClickListener((v) -> {
            finish();
        });

        LinearLayout pages = findViewById(R.id.main_pdf_pages);
        String path = getIntent().getStringExtra(PDF_PATH);
        // Pages are drawn at the display width in pixels and are never scaled later.
        int width = getResources().getDisplayMetrics().widthPixels;

        // The bitmaps keep the pages, so the renderer is closed once all are drawn.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio using integer math. For example, a
                // width of 1080 and a 612 x 792 page give 1080 * 792 / 612 = 1397, with the
                // fraction truncated.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // The bitmap is filled with white first, so areas the page leaves unpainted show
                // white instead of transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows one open page at a time, so each page must be closed before
                // the next openPage.
                page.close();

                ImageView pageView = new ImageView(this);
                // Together with the WRAP_CONTENT height, this lets each view follow its bitmap's
                // aspect ratio.
                pageView.setAdjustViewBounds(true);
                pageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.general_gap);
                pages.addView(pageView, params);
            }
        } catch (IOException | SecurityException e) {
            // A broken or password protected file shows no pages.
            Log.e("BNPDFViewerActivity", "cannot open " + path, e);
        }
    }
}
