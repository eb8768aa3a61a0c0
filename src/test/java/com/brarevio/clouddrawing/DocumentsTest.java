/*
 * Checks project documents and file opening end to end under Robolectric. Each test signs in
 * through openProject, taps through category tabs, folders and breadcrumbs, and asserts on visible
 * texts, the page id from AppDriver, started intents and files written under the cache directory.
 * Downloads advance only when AppDriver.idle runs the main looper. A test therefore sees the
 * progress dialog first, and the viewer intent only after the wait. Helpers read tab titles,
 * return a view only when it is shown, and list downloaded file names recursively.
 */
package com.brarevio.clouddrawing;

import static com.brarevio.clouddrawing.AppDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Documents (J8) and opening a file (J9) from the app's start, on project p1 of the seed. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Test
    public void documentsShowCategoriesFoldersAndGrid() {
        Activity main = openProject();
        // The titles are read from the TabLayout in tab order, so reordering the tabs breaks this
        // list.
        assertEquals(List.of("文件", "资料库", "归档"), tabs(main));
        assertTrue(texts(main).containsAll(List.of("建筑", "结构", "现场照片.jpg", "王强 2026-12-09 15:12")));

        ((TabLayout) main.findViewById(R.id.project_detail_tab)).getTabAt(1).select();
        AppDriver.idle();
        assertTrue(texts(main).contains("审查通过"));
        ((TabLayout) main.findViewById(R.id.project_detail_tab)).getTabAt(0).select();
        AppDriver.idle();

        // The toggle's listener is wired though the app keeps the icon hidden.
        main.findViewById(R.id.title_bar_list_icon).performClick();
        AppDriver.idle();
        // After one press no file_info view is shown, since find returns null for hidden views,
        // yet the file name is still listed; the second press brings the info back.
        assertNull(find(main, R.id.file_info));
        assertTrue(texts(main).contains("现场照片.jpg"));
        main.findViewById(R.id.title_bar_list_icon).performClick();
        AppDriver.idle();
        assertNotNull(find(main, R.id.file_info));

        tapText(main, "建筑");
        assertEquals(R.id.navigation_files_browser, AppDriver.page(main));
        assertTrue(texts(main).containsAll(List.of("平面图", "3项", "总图模型.rvt")));
        tapText(main, "平面图");
        assertTrue(texts(main).containsAll(List.of("1号楼平面图.dwg", "2号楼平面图.pdf")));

        // Each back pops one folder level: the first returns to the category's listing, the second
        // leaves the files browser for the document page.
        main.onBackPressed();
        AppDriver.idle();
        assertTrue(texts(main).contains("总图模型.rvt"));
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_document, AppDriver.page(main));
    }

    /** Real text widths: six levels do not fit the screen's width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void breadcrumbHidesMiddleLevelsAndGoesBack() {
        Activity main = openProject();
        for (String folder : List.of("建筑", "平面图", "详图", "节点", "外墙保温与防水构造")) {
            tapText(main, folder);
        }
        ViewGroup crumbs = main.findViewById(R.id.folder_navigation_bar);
        // The root plus five folders give six crumbs. In the texts, the two levels after the first
        // folder are replaced by a single ellipsis entry.
        assertEquals(6, crumbs.getChildCount());
        assertEquals(List.of("文件", "建筑", "...", "节点", "外墙保温与防水构造"), AppDriver.texts(crumbs));

        // Tapping the second crumb jumps straight back to that folder, trimming the bar to two
        // entries and listing that folder's contents again.
        crumbs.getChildAt(1).performClick();
        AppDriver.idle();
        assertEquals(List.of("文件", "建筑"), AppDriver.texts(main.findViewById(R.id.folder_navigation_bar)));
        assertTrue(texts(main).containsAll(List.of("平面图", "总图模型.rvt")));

        ((ViewGroup) main.findViewById(R.id.folder_navigation_bar)).getChildAt(0).performClick();
        // The first crumb is the root, so tapping it leaves the files browser for the document
        // page.
        AppDriver.idle();
        assertEquals(R.id.navigation_document, AppDriver.page(main));
    }

    @Test
    public void fileDetailDownloadsAndOpensTheViewer() throws Exception {
        Activity main = openProject();
        tapText(main, "建筑");
        tapText(main, "平面图");
        tapText(main, "1号楼平面图.dwg");
        // The first six texts on screen are the folder path, the file name, the version header and
        // the three versions with the newest first.
        assertEquals(List.of("文件 / 建筑 / 平面图", "1号楼平面图.dwg", "版本记录", "版本：V3", "版本：V2", "版本：V1"),
                texts(main).subList(0, 6));

        // Tapping a version shows a progress dialog; two seconds of idle time let the download
        // finish, close the dialog and start the viewer.
        tapText(main, "版本：V2");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(BNViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the document as a JSON string extra holding its id, the chosen
        // version, the full list of versions (three here) and the local path of the downloaded
        // file, which must exist.
        JSONObject doc = new JSONObject(viewer.getStringExtra("exDocObj"));
        assertEquals("f1", doc.getString("id"));
        assertEquals("V2", doc.getString("version"));
        assertEquals(3, doc.getJSONObject("doc").getJSONArray("versions").length());
        assertTrue(new File(doc.getString("path")).isFile());
    }

    @Test
    public void cancelLeavesNoFileAndBackgroundFinishesTheDownload() {
        Activity main = openProject();
        tapText(main, "建筑");
        tapText(main, "平面图");
        tapText(main, "2号楼平面图.pdf");
        File home = RuntimeEnvironment.getApplication().getCacheDir();

        // The first tap opened the file's detail page; this second tap on the same name there
        // starts the download, and the negative button is pressed while it runs.
        tapText(main, "2号楼平面图.pdf");
        AppDriver.idle(300);
        button(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.idle(2000);
        // After cancelling, no file exists anywhere under the documents folder of the cache, and
        // no viewer was started.
        assertEquals(List.of(), files(new File(home, "documents")));
        assertNull(shadowOf(main).getNextStartedActivity());

        tapText(main, "2号楼平面图.pdf");
        // The positive button moves the download to the background, which the HUD reports. The
        // download still completes, and the PDF viewer starts.
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已转入后台下载", AppDriver.hud());
        AppDriver.idle(2000);
        assertEquals(List.of("2号楼平面图.pdf"), files(new File(home, "documents")));
        assertEquals(BNPDFViewerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileTypeChoosesThePage() {
        Activity main = openProject();
        tapText(main, "建筑");
        tapText(main, "平面图");
        tapText(main, "2号楼平面图.pdf");
        tapText(main, "2号楼平面图.pdf");
        AppDriver.idle(2000);
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals("2号楼平面图.pdf", pdf.getStringExtra("name"));
        // AppDriver.start launches the captured intent as a real activity so that its title and
        // page views can be checked; this PDF yields two page views.
        Activity pdfViewer = AppDriver.start(pdf);
        assertEquals("2号楼平面图.pdf", ((TextView) pdfViewer.findViewById(R.id.title_bar_name)).getText().toString());
        assertEquals(2, ((ViewGroup) pdfViewer.findViewById(R.id.main_pdf_pages)).getChildCount());

        // Three backs lead from the file detail through both folder levels to the document page,
        // where the other category can be tapped.
        for (int i = 0; i < 3; i++) {
            main.onBackPressed();
            AppDriver.idle();
        }
        tapText(main, "结构");
        tapText(main, "结构设计说明.docx");
        tapText(main, "结构设计说明.docx");
        AppDriver.idle(2000);
        Intent office = shadowOf(main).getNextStartedActivity();
        // A Word file leaves the app as an ACTION_VIEW intent. Its content URI goes through the
        // app's provider to documents/p1/f4/V1 in the cache, with the name percent-encoded, and it
        // carries the Office MIME type.
        assertEquals(Intent.ACTION_VIEW, office.getAction());
        assertEquals("content://com.brarevio.clouddrawing.provider/cache/documents/p1/f4/V1/"
                + "%E7%BB%93%E6%9E%84%E8%AE%BE%E8%AE%A1%E8%AF%B4%E6%98%8E.docx", office.getData().toString());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", office.getType());

        // No app takes the file: the core says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapText(main, "结构设计说明.docx");
        assertEquals("没有可以打开此文件的应用", AppDriver.hud());
    }

    // ---- helpers ----

    /** Signs in and opens project p1 on the list: its documents show. */
    private static Activity openProject() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        tapText(main, "滨江花园二期");
        return main;
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppDriver.idle();
    }

    /**
     * Collects plain file names depth first, flattening subfolders. If listFiles returns null, as
     * for a folder that was never created, the folder counts as empty, so a cancelled download
     * yields an empty list instead of an error.
     */
    private static List<String> files(File dir) {
        ArrayList<String> names = new ArrayList<>();
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                names.addAll(files(child));
            } else {
                names.add(child.getName());
            }
        }
        return names;
    }

    private static List<String> tabs(Activity main) {
        TabLayout tabs = main.findViewById(R.id.project_detail_tab);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    private static View find(Activity main, int id) {
        View view = main.getWindow().getDecorView().findViewById(id);
        // Returns null both for an absent id and for a view that is not shown, so hidden views
        // read the same as removed ones.
        return view != null && view.isShown() ? view : null;
    }

    private static List<String> texts(Activity main) {
        return AppDriver.texts(main.getWindow().getDecorView());
    }
}
