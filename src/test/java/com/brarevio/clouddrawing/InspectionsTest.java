/*
 * Walks the inspections module from the project's application tab. It checks the list rows and
 * their state labels, the detail with its process and files tabs, and the publish, pass and reject
 * pages reached through the process button's popup. publishPassAndRejectMoveTheInspection changes
 * state step by step: it publishes a draft, passes it and rejects another inspection, returning to
 * the list through back after each step. Helpers find rows by the text they show, and find views
 * by id among shown views only. They also count files fragments across nested fragment managers.
 */
package com.brarevio.clouddrawing;

import static com.brarevio.clouddrawing.AppDriver.click;
import static com.brarevio.clouddrawing.AppDriver.dialog;
import static com.brarevio.clouddrawing.AppDriver.row;
import static com.brarevio.clouddrawing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.ui.inspectionDetail.BNFragmentInspectionFiles;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Inspections (J13): list, detail with files and process, publish, pass, reject. */
@RunWith(RobolectricTestRunner.class)
public class InspectionsTest {
    /** J13: the project's inspections with their states; one opens into its process and files tabs. */
    @Test
    public void listOpensDetailWithProcessAndFiles() {
        Activity main = openInspections();
        RecyclerView list = main.findViewById(R.id.content_recycler_view);
        // The first row's texts are compared whole and in order, so any text added to the row
        // layout shifts this list.
        assertEquals(List.of("张伟", "创建于 2026-12-08 10:00", "●草稿", "SC-001 1号楼施工图审查", "施工图审查"),
                AppDriver.texts(row(list, 0)));
        assertEquals("●审查中", text(row(list, 1), R.id.stage_state));
        assertEquals("●已完成", text(row(list, 2), R.id.stage_state));

        // Tapping the second row's content container opens that inspection's detail, with the
        // process steps listed first.
        click(row(list, 1), R.id.inspection_content_container);
        assertEquals(R.id.navigation_inspection_detail, AppDriver.page(main));
        List<String> process = AppDriver.texts(main.findViewById(R.id.inspection_nav_host_fragment));
        assertEquals(List.of("常规审查", "开始", "发起人", "李娜发起了审查", "请审查总图模型"), process.subList(0, 5));
        // Both tabs can hold a content_recycler_view, so shown picks the one on screen; the header
        // of its last step must be the end step.
        RecyclerView steps = shown(main, R.id.content_recycler_view);
        assertEquals("结束", text(row(steps, steps.getAdapter().getItemCount() - 1), R.id.process_header_title));

        TabLayout tabs = main.findViewById(R.id.inspection_detail_tl_nav);
        // Switching tabs back and forth three times and then counting checks that the files
        // fragment is not added again on each switch; exactly one must exist across all nested
        // managers.
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(0).select();
            AppDriver.idle();
            tabs.getTabAt(1).select();
            AppDriver.idle();
        }
        tabs.getTabAt(0).select();
        AppDriver.idle();
        assertEquals(1, filesTabs(((FragmentActivity) main).getSupportFragmentManager()));
        RecyclerView files = shown(main, R.id.content_recycler_view);
        // The first four texts of the first file row are its name, version, issue count and
        // result, in that order.
        assertEquals(List.of("总图模型.rvt", "版本：V2", "问题：1", "通过"), AppDriver.texts(row(files, 0)).subList(0, 4));

        // Tapping the file row downloads it. After two seconds the viewer starts, with document f3
        // in its JSON extra.
        click(row(files, 0), R.id.llLayout);
        AppDriver.idle(2000);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(BNViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("exDocObj").contains("\"id\":\"f3\""));
    }

    /** J13: a draft published with a folder and members goes to review and then passes; a reject needs its reason. */
    @Test
    public void publishPassAndRejectMoveTheInspection() {
        Activity main = openInspections();
        click(row(main.findViewById(R.id.content_recycler_view), 0), R.id.inspection_content_container);
        // On a draft, the popup's submit action opens the publish page, whose vault field starts
        // at the vault root.
        runAction(main, "提交");
        assertEquals(R.id.navigation_inspection_publish, AppDriver.page(main));
        assertEquals("资料库", text(main.getWindow().getDecorView(), R.id.vault_resultVault));

        // Choosing a subfolder in the vault chooser and confirming with the visible done button
        // returns to the publish page. The path is joined with a slash, and the archive field
        // keeps its default.
        click(main.getWindow().getDecorView(), R.id.publish_vault);
        AppDriver.tapText(main, "审查通过");
        click(shown(main, R.id.title_bar_done), R.id.title_bar_done);
        assertEquals(R.id.navigation_inspection_publish, AppDriver.page(main));
        assertEquals("资料库/审查通过", text(main.getWindow().getDecorView(), R.id.vault_resultVault));
        assertEquals("归档", text(main.getWindow().getDecorView(), R.id.archive_resultArchive));

        click(main.getWindow().getDecorView(), R.id.publish_notify);
        // The member chooser is a dialog fragment found by its tag; the two checked members become
        // two rows of the notify list.
        RecyclerView members = dialog(main, "choose_member").findViewById(R.id.entity_recycler_view);
        click(named(members, "李娜"), R.id.check_member);
        click(named(members, "王强"), R.id.check_member);
        click(dialog(main, "choose_member"), R.id.choose_done);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.publish_notify_rv)).getAdapter().getItemCount());
        ((TextView) main.findViewById(R.id.publish_opinion_text)).setText("请审查");
        // Done, with an opinion entered, publishes and returns to the detail; back then shows the
        // refreshed list with the first inspection under review.
        click(main.getWindow().getDecorView(), R.id.title_bar_done);
        assertEquals(R.id.navigation_inspection_detail, AppDriver.page(main));

        RecyclerView list = back(main);
        assertEquals("●审查中", text(row(list, 0), R.id.stage_state));
        click(row(list, 0), R.id.inspection_content_container);
        runAction(main, "通过");
        // The pass prompt counts the two files not yet checked; confirming with done marks the
        // first inspection finished.
        assertEquals("有2个文件尚未审查，确定通过吗？", text(main.getWindow().getDecorView(), R.id.pass_warning_content));
        click(main.getWindow().getDecorView(), R.id.title_bar_done);
        list = back(main);
        assertEquals("●已完成", text(row(list, 0), R.id.stage_state));

        click(row(list, 1), R.id.inspection_content_container);
        runAction(main, "驳回");
        assertEquals("开始", text(main.getWindow().getDecorView(), R.id.reject_process_text));
        // Done with an empty reject opinion shows a HUD message and stays on the reject page. Once
        // text is entered, the reject is recorded as the second-last process row, with the opinion
        // under it.
        click(main.getWindow().getDecorView(), R.id.title_bar_done);
        assertEquals("请输入描述", AppDriver.hud());
        assertEquals(R.id.navigation_inspection_reject, AppDriver.page(main));
        ((TextView) main.findViewById(R.id.reject_opinion_text)).setText("模型缺少标高");
        click(main.getWindow().getDecorView(), R.id.title_bar_done);
        RecyclerView process = shown(main, R.id.content_recycler_view);
        int last = process.getAdapter().getItemCount() - 1;
        assertEquals(List.of("张伟驳回至发起人", "模型缺少标高"), AppDriver.texts(row(process, last - 1)).subList(0, 2));
        assertEquals("●驳回", text(row(back(main), 1), R.id.stage_state));
    }

    /** The pass page warns of files that did not pass before those not checked; all passed asks to confirm. */
    @Test
    public void passPromptFollowsTheFilesStates() {
        Activity main = openInspections();
        click(row(main.findViewById(R.id.content_recycler_view), 1), R.id.inspection_content_container);
        runAction(main, "通过");
        // With no failed or unchecked file, the pass page asks only for a plain confirmation.
        assertEquals("确定通过本次审查吗？", text(main.getWindow().getDecorView(), R.id.pass_warning_content));
        main.onBackPressed();
        AppDriver.idle();

        ((TabLayout) main.findViewById(R.id.inspection_detail_tl_nav)).getTabAt(0).select();
        AppDriver.idle();
        // Marking the first file as not passed through tv_no_pass changes the prompt to the
        // warning that counts one failed file.
        click(row(shown(main, R.id.content_recycler_view), 0), R.id.tv_no_pass);
        runAction(main, "通过");
        assertEquals("有1个文件未通过审查，确定通过吗？", text(main.getWindow().getDecorView(), R.id.pass_warning_content));
    }

    // ---- helpers ----

    /** Back from the detail to the list, which refreshes. */
    private static RecyclerView back(Activity main) {
        // Back leaves the detail; the list is then fetched again from the activity instead of
        // reusing an older reference.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_inspection, AppDriver.page(main));
        return main.findViewById(R.id.content_recycler_view);
    }

    /** Taps the detail's process button and the action of the popup that shows the name. */
    private static void runAction(Activity main, String name) {
        click(main.getWindow().getDecorView(), R.id.process_bottom_layout);
        // The popup is taken as the application's latest popup window, so this must come right
        // after the click that shows it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView actions = popup.getContentView().findViewById(R.id.action_recyclerView);
        // named throws AssertionError when no row shows the name, so an action that is not offered
        // fails the test here.
        click(named(actions, name), R.id.action_layout);
    }

    /** The files tabs among the fragments. */
    private static int filesTabs(FragmentManager fragments) {
        int count = 0;
        for (Fragment f : fragments.getFragments()) {
            // Adds one for each BNFragmentInspectionFiles and recurses into every child manager,
            // so files fragments are counted at any nesting depth.
            count += (f instanceof BNFragmentInspectionFiles ? 1 : 0) + filesTabs(f.getChildFragmentManager());
        }
        return count;
    }

    /** The row of a list that shows the text. */
    private static View named(RecyclerView list, String name) {
        // Only attached child views are searched, so a row scrolled off screen counts as not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The view with the id that shows. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity main, int id) {
        return (T) shown(main.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // A hidden view cuts off its whole subtree. A matching id inside an unshown tab is
        // therefore skipped, and the depth-first search goes on to later siblings, returning the
        // first match on screen.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in, taps project p1, the application tab and the inspections module. */
    private static Activity openInspections() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        AppDriver.tapText(main, "滨江花园二期");
        // The application tab is clicked by its id, then the module is reached by tapping its
        // label.
        main.findViewById(R.id.navigation_application).performClick();
        AppDriver.idle();
        AppDriver.tapText(main, "审查");
        return main;
    }
}
