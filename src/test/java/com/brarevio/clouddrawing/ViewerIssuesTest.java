package com.brarevio.clouddrawing;

import static com.brarevio.clouddrawing.AppDriver.click;
import static com.brarevio.clouddrawing.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import standin.Core;
import standin.CoreFiles;

/** J19: the viewer's share image and its issue sheet, from the app's start to a drawing of p1. */
@RunWith(RobolectricTestRunner.class)
public class ViewerIssuesTest {

    /** Signs in, opens project p1's documents and 1号楼平面图.dwg V3 in the viewer, loaded. */
    private ActivityController<BNViewerActivity> mViewer;

    private Activity openDrawing() {
        return openDrawing(AppDriver.signIn("13800000001", "zhang123"));
    }

    private Activity openDrawing(Activity main) {
        for (String text : List.of("滨江花园二期", "建筑", "平面图", "1号楼平面图.dwg", "版本：V3")) {
            AppDriver.tapText(main, text);
        }
        AppDriver.idle(2000);
        mViewer = Robolectric.buildActivity(BNViewerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.idle();
        Activity viewer = mViewer.get();
        ViewerDriver.loaded(viewer);
        return viewer;
    }

    /** The viewer's back button finishes it, and the system destroys it. */
    private void closeDrawing() {
        mViewer.get().findViewById(R.id.navigation_back).performClick();
        assertTrue(mViewer.get().isFinishing());
        mViewer.pause().stop().destroy();
        AppDriver.idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareImageFramesTheSnapshotWithTheDocumentsQrCode() throws Exception {
        Activity viewer = openDrawing();
        // the link follows a switch to another version
        viewer.findViewById(R.id.doc_version).performClick();
        AppDriver.idle();
        ViewerDriver.find(viewer.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        ViewerDriver.loaded(viewer);
        View container = viewer.findViewById(R.id.ui_container);
        viewer.findViewById(R.id.general_sharing).performClick();
        AppDriver.idle();
        // Sharing asks for storage first; the grant reaches the checker through the viewer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brarevio.clouddrawing.provider/files/snapshots/snapshot.png", uri.toString());
        Bitmap image;
        try (InputStream in = viewer.getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        }
        // the snapshot (twice the viewer's size, the drawing's black background) over a white footer
        int w = container.getWidth() * 2, h = container.getHeight() * 2;
        assertEquals(w, image.getWidth());
        assertEquals(h + 480, image.getHeight());
        assertEquals(Color.BLACK, image.getPixel(w / 2, h / 2));
        assertEquals(Color.WHITE, image.getPixel(w - 2, h + 2));

        // the QR code of the document's link at the footer's left
        Bitmap qr = Bitmap.createBitmap(image, 0, h, 480, 480);
        int[] pixels = new int[480 * 480];
        qr.getPixels(pixels, 0, 480, 0, 0, 480, 480);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(480, 480, pixels)))).getText();
        assertEquals(CoreFiles.get().lastOpenURL(), link);
        assertTrue(link, link.endsWith("/f1?version=V1"));
        // the project's name in black, the user's avatar, the date in grey
        assertTrue(dark(image, 480, h + 4, w - 480, 116));
        assertNotEquals(Color.WHITE, image.getPixel(540, h + 4 + 116 + 92 + 60));
        assertTrue(dark(image, 480, h + 4 + 116 + 92 + 120 + 20, w - 480, 76));
    }

    @Test
    public void sheetListsTheDocumentsIssuesAndShowsOnesMarkup() {
        Activity viewer = openDrawing();
        viewer.findViewById(R.id.bottom_item_issue).performClick();
        AppDriver.idle();
        View sheet = sheet(viewer);
        RecyclerView issues = sheet.findViewById(R.id.content_recycler_view);
        assertEquals(List.of("▮#1 1号楼三层剪力墙厚度与结构图不一致", "▮#4 楼梯间扶手高度不满足规范"), descriptions(issues));

        click(row(issues, 0), R.id.issue_content_container);
        assertEquals(List.of("markup rectangle"), markups(viewer));
        assertTrue(String.join("\n", ViewerDriver.frame(viewer)).contains("\"eye\":[2.500,-1.200,100.000]"));
        assertEquals("王强", ((TextView) sheet.findViewById(R.id.executor_text)).getText().toString());

        // an issue without markup clears the viewer's
        click(sheet, R.id.title_bar_back);
        click(row(sheet.findViewById(R.id.content_recycler_view), 1), R.id.issue_content_container);
        assertEquals(List.of(), markups(viewer));

        // closing the viewer: the core's issues no longer keep to its document
        closeDrawing();
        assertEquals("", Core.get().openDocument);
    }

    @Test
    public void markupDoneStartsAnIssueThatSavingAddsToTheDocument() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        Activity viewer = openDrawing(main);
        issueFromMarkup(viewer, "门洞尺寸待核");
        View sheet = sheet(viewer);
        assertNull(viewer.findViewById(R.id.markup_item_ellipse));
        RecyclerView issues = sheet.findViewById(R.id.content_recycler_view);
        assertEquals(List.of("▮#5 门洞尺寸待核", "▮#1 1号楼三层剪力墙厚度与结构图不一致", "▮#4 楼梯间扶手高度不满足规范"),
                descriptions(issues));

        // the new issue keeps the markup, the view point and the snapshot
        JSONObject issue = Core.get().project.optJSONArray("issues").optJSONObject(0);
        assertEquals("f1", issue.optString("document"));
        assertTrue(issue.optString("markup").contains("\"ellipse\""));
        assertTrue(issue.optString("viewpoint").startsWith("{\"eye\":"));
        assertTrue(new File(issue.optJSONArray("images").optString(0)).isFile());

        // after an issue was shown in the sheet, the next markup starts an issue too
        click(row(issues, 1), R.id.issue_content_container);
        assertEquals("王强", ((TextView) sheet.findViewById(R.id.executor_text)).getText().toString());
        click(sheet, R.id.title_bar_close);
        issueFromMarkup(viewer, "窗台高度待核");
        assertEquals(List.of("▮#6 窗台高度待核", "▮#5 门洞尺寸待核", "▮#1 1号楼三层剪力墙厚度与结构图不一致",
                "▮#4 楼梯间扶手高度不满足规范"), descriptions(sheet(viewer).findViewById(R.id.content_recycler_view)));

        // and they are in the project's issue list
        click(sheet(viewer), R.id.title_bar_close);
        closeDrawing();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nav_view).getVisibility());
        main.findViewById(R.id.navigation_application).performClick();
        AppDriver.idle();
        AppDriver.tapText(main, "问题");
        List<String> all = descriptions(main.findViewById(R.id.content_recycler_view));
        assertEquals(List.of("▮#6 窗台高度待核", "▮#5 门洞尺寸待核"), all.subList(0, 2));
        assertEquals(6, all.size());
    }

    // ---- helpers ----

    /** Draws an ellipse, takes it into a new issue from the sheet, and saves the issue with the description. */
    private static void issueFromMarkup(Activity viewer, String text) {
        viewer.findViewById(R.id.bottom_item_markup).performClick();
        AppDriver.idle();
        viewer.findViewById(R.id.markup_item_ellipse).performClick();
        ViewerDriver.touch(viewer, 60, 150, 160, 250);
        viewer.findViewById(R.id.general_done).performClick();
        // the sheet opens, and half a second later the choice of what to do with the markup
        ViewerDriver.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.save_local) != null, 100);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_issue).performClick();
        AppDriver.idle();
        TextView description = sheet(viewer).findViewById(R.id.description_edit);
        description.setText(text);
        click(sheet(viewer), R.id.title_bar_done);
    }

    private static View sheet(Activity viewer) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) viewer).getSupportFragmentManager()
                .findFragmentByTag("IssueDialogFragment");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The issue rows' numbers and descriptions, each row scrolled into view (more pages load). */
    private static List<String> descriptions(RecyclerView issues) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < issues.getAdapter().getItemCount(); i++) {
            TextView text = row(issues, i).findViewById(R.id.number_description);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static List<String> markups(Activity viewer) {
        List<String> markups = new ArrayList<>();
        for (String line : ViewerDriver.frame(viewer)) {
            if (line.startsWith("markup ")) {
                markups.add(line);
            }
        }
        return markups;
    }

    /** Whether any pixel of the rectangle is darker than light grey (text drawn there). */
    private static boolean dark(Bitmap image, int x, int y, int w, int h) {
        for (int j = y; j < y + h && j < image.getHeight(); j++) {
            for (int i = x; i < x + w && i < image.getWidth(); i++) {
                if (Color.red(image.getPixel(i, j)) < 0xD0) {
                    return true;
                }
            }
        }
        return false;
    }
}
