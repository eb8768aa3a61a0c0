/*
 * Exercises the issues module end to end. It reads list rows and the detail's fields and activity,
 * runs actions from a popup, adds comments, and creates or edits issues with cancel or save. It
 * also covers the member, tag and priority choosers, paging, the gallery's swipe and pinch zoom,
 * and the issue sheet inside the document viewer. Each test starts from a fresh sign-in and
 * reaches its screen by taps through AppDriver, whose idle calls run queued main-looper work
 * before assertions. Helpers count issue rows by view type, find chooser rows by a name view, wait
 * for Glide images and build multi-pointer touch events.
 */
package com.brarevio.clouddrawing;

import static com.brarevio.clouddrawing.AppDriver.click;
import static com.brarevio.clouddrawing.AppDriver.dialog;
import static com.brarevio.clouddrawing.AppDriver.row;
import static com.brarevio.clouddrawing.AppDriver.text;
import static com.brarevio.clouddrawing.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarevio.clouddrawing.ui.gallery.BNViewAdapterGallery;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.Core;

/** Issues (J10), issue detail, create, edit, actions and comments (J11), the gallery (J12). */
@RunWith(RobolectricTestRunner.class)
public class IssuesTest {
    /** Signs in, taps project p1 on the list, its application tab and the issues module. */
    private static Activity openIssues() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        AppDriver.tapText(main, "滨江花园二期");
        // The application tab is clicked by id through the click helper, which also idles, before
        // the module label is tapped.
        click(main.getWindow().getDecorView(), R.id.navigation_application);
        AppDriver.tapText(main, "问题");
        return main;
    }

    private static RecyclerView list(View root, int id) {
        // The generic findViewById lets call sites take a RecyclerView without a cast.
        return root.findViewById(id);
    }

    /** The number of issue rows (view type 1) of the list. */
    private static int issueRows(RecyclerView list) {
        // The adapter mixes row types and only type 1 counts as an issue. The type-3 row that
        // loadMoreStopsAtTheEndOfTheList finds after the last issue is therefore left out.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows += list.getAdapter().getItemViewType(i) == 1 ? 1 : 0;
        }
        return rows;
    }

    /** The row of a chooser list whose name view shows the name. */
    private static View named(RecyclerView list, int nameId, String name) {
        // Compares the full text of the nameId view in each attached row; rows off screen are not
        // searched, and a miss throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), nameId).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static PopupWindow popup() {
        // Returns the application's latest popup window, so callers must call it right after the
        // click that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the gallery's current image, which Glide decodes off the main thread. */
    private static ImageView galleryImage(ViewPager pager) throws InterruptedException {
        // Takes the adapter's fragment at the pager's current position and casts its root view to
        // an ImageView.
        ImageView image = (ImageView) ((BNViewAdapterGallery) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Polls up to 100 times, sleeping 20 ms and idling the looper each time, so it waits about
        // two seconds at most. On timeout it returns the image without a drawable instead of
        // failing.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            AppDriver.idle();
        }
        return image;
    }

    private static String page(Activity main) {
        // Maps the current page id to its resource entry name, so assertions compare readable
        // names such as navigation_issues instead of integers.
        return main.getResources().getResourceEntryName(AppDriver.page(main));
    }

    @Test
    public void issueListShowsTheProjectsIssuesAndOpensThem() throws InterruptedException {
        Activity main = openIssues();
        RecyclerView issues = list(main.getWindow().getDecorView(), R.id.content_recycler_view);
        // Four issue rows, although a page holds three: laying out the list already fetched the
        // next page.
        assertEquals(4, issueRows(issues));
        View first = row(issues, 0);
        assertEquals("李娜", text(first, R.id.create_name));
        assertEquals("●处理中", text(first, R.id.stage_state));
        assertEquals("▮#1 1号楼三层剪力墙厚度与结构图不一致", text(first, R.id.number_description));
        assertEquals("执行人：王强", text(first, R.id.executor));
        assertEquals("截止时间：2026-12-20", text(first, R.id.expired_time));
        // A row with no executor shows the unassigned text in place of the executor line.
        assertEquals("未指定执行人", text(row(issues, 3), R.id.executor));

        // Tapping the second thumbnail opens the gallery at that image, so the counter reads 2/2.
        click(first, R.id.screen_image2);
        assertEquals("navigation_gallery", page(main));
        assertEquals("2/2", text(main.getWindow().getDecorView(), R.id.title_bar_name));
        // Called only to let the image load before going back.
        galleryImage(main.findViewById(R.id.image_pager));
        main.onBackPressed();
        AppDriver.idle();
        assertEquals("navigation_issues", page(main));

        issues = list(main.getWindow().getDecorView(), R.id.content_recycler_view);
        click(row(issues, 1), R.id.issue_content_container);
        assertEquals("navigation_issue_detail", page(main));
        assertEquals("▮#2 地下车库排水沟坡度不足", text(main.getWindow().getDecorView(), R.id.number_description));
    }

    @Test
    public void issueDetailShowsTheIssueRunsActionsAndTakesComments() {
        Activity main = openIssues();
        View screen = main.getWindow().getDecorView();
        click(row(list(screen, R.id.content_recycler_view), 0), R.id.issue_content_container);
        assertEquals("●处理中", text(screen, R.id.stage_state));
        assertEquals("▮高", text(screen, R.id.priority_view));
        assertEquals("王强", text(screen, R.id.executor_text));
        assertEquals("关联文件：1号楼平面图.dwg/模型", text(screen, R.id.related_view));
        assertEquals(2, list(screen, R.id.attached_recycler_view).getAdapter().getItemCount());
        assertEquals(1, list(screen, R.id.participantor_recycler_view).getAdapter().getItemCount());
        assertEquals("结构", text(row(list(screen, R.id.tag_recycler_view), 0), R.id.tag_name));
        RecyclerView activity = list(screen, R.id.activity_recycler_view);
        assertEquals("已联系设计院核对", text(row(activity, 1), R.id.activity_content));

        // The deal button opens a popup with the actions for the issue's current state. The first
        // action moves the issue to finished and appends an activity row recording the change.
        click(screen, R.id.deal_comment_layout);
        RecyclerView actions = popup().getContentView().findViewById(R.id.action_recyclerView);
        assertEquals("已通过", text(row(actions, 0), R.id.issue_action_name));
        assertEquals("驳回", text(row(actions, 1), R.id.issue_action_name));
        click(row(actions, 0), R.id.issue_action_layout);
        assertEquals("●已完成", text(screen, R.id.stage_state));
        activity = list(screen, R.id.activity_recycler_view);
        assertEquals("将状态修改为已完成", text(row(activity, 2), R.id.activity_content));

        // comment_layout opens the comment input. Sending adds a fourth activity row, authored by
        // the signed-in user.
        click(screen, R.id.comment_layout);
        type(screen, R.id.comment_edit, "设计院已确认，按结构图施工");
        click(screen, R.id.comment_send);
        activity = list(screen, R.id.activity_recycler_view);
        assertEquals(4, activity.getAdapter().getItemCount());
        assertEquals("设计院已确认，按结构图施工", text(row(activity, 3), R.id.activity_content));
        assertEquals("张伟", text(row(activity, 3), R.id.activity_name));

        // Back shows the list with the changed state, so the list reflects what the detail did.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals("●已完成", text(row(list(screen, R.id.content_recycler_view), 0), R.id.stage_state));
    }

    /**
     * Builds one pointer per x,y pair, with ids 0 to n-1, at the current uptime. For example,
     * touch(ACTION_MOVE, x, y, x + 60, y) gives two pointers, with ids 0 and 1. An odd trailing
     * value is ignored.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coords come metaState 0, buttonState 0, x and y precision 1, then deviceId,
        // edgeFlags, source and flags, all 0.
        return MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Landscape, so the square images fit by height and a zoom tests the vertical snap. */
    @Test
    @Config(qualifiers = "land")
    public void galleryShowsSwipesZoomsAndGoesBack() throws InterruptedException {
        Activity main = openIssues();
        View screen = main.getWindow().getDecorView();
        click(row(list(screen, R.id.content_recycler_view), 0), R.id.screen_image1);
        ViewPager pager = screen.findViewById(R.id.image_pager);
        assertEquals("1/2", text(screen, R.id.title_bar_name));
        assertEquals("#1 1号楼三层剪力墙厚度与结构图不一致 · 三层剪力墙现场", text(screen, R.id.description));

        float w = pager.getWidth(), h = pager.getHeight();
        // A drag from 90% to 10% of the width in eight moves, 10 ms apart, followed by up, swipes
        // to the next image; one second of idle lets the pager settle.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, w * 0.9f, h / 2));
        for (int i = 1; i <= 8; i++) {
            AppDriver.idle(10);
            pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), h / 2));
        }
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, w * 0.1f, h / 2));
        AppDriver.idle(1000);
        assertEquals("2/2", text(screen, R.id.title_bar_name));
        assertEquals("#1 1号楼三层剪力墙厚度与结构图不一致 · 结构图对应位置", text(screen, R.id.description));

        ImageView image = galleryImage(pager);
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // ORing in the index shifted by ACTION_POINTER_INDEX_SHIFT makes pointer 1 go down 20 px
        // from pointer 0. Moving it to 60 px triples their spacing, a pinch of factor 3.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y, x + 60, y));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 60, y));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        RectF shown = new RectF(0, 0, 96, 96);
        // mapRect turns the source rect into the drawn bounds. With fitted height H, zooming by 3
        // about the middle gives a height of 3H and a top of H/2 - 3H/2 = -H, which the two
        // asserts check.
        image.getImageMatrix().mapRect(shown);
        // Three times the fitted height, about the middle: it overflows both edges and stays there.
        assertEquals(3f * image.getHeight(), shown.height(), 1f);
        assertEquals(-image.getHeight(), shown.top, 1f);

        // The title bar's back closes the gallery and returns to the issues list.
        click(screen, R.id.title_bar_back);
        assertEquals("navigation_issues", page(main));
    }

    @Test
    public void createAndEditSaveOrCancel() throws IOException {
        Activity main = openIssues();
        View screen = main.getWindow().getDecorView();
        // A cancelled create leaves the list as it was.
        click(screen, R.id.create_issue);
        assertEquals("navigation_issue_detail", page(main));
        assertEquals("●草稿", text(screen, R.id.stage_state));
        type(screen, R.id.description_edit, "临时问题");
        click(screen, R.id.title_bar_cancel);
        assertEquals("navigation_issues", page(main));
        // The cancelled draft was not saved, so there are still four issue rows.
        assertEquals(4, issueRows(list(screen, R.id.content_recycler_view)));

        // A create needs a description; with one it is saved and listed first.
        click(screen, R.id.create_issue);
        click(screen, R.id.title_bar_done);
        // Done with an empty description shows a tip popup and keeps the detail open.
        assertEquals("请输入描述", text(popup().getContentView(), R.id.tip_content));
        assertEquals("navigation_issue_detail", page(main));
        type(screen, R.id.description_edit, "消防通道宽度不足");
        click(screen, R.id.title_bar_done);
        assertEquals("navigation_issues", page(main));
        RecyclerView issues = list(screen, R.id.content_recycler_view);
        // The saved issue takes the next number, 5, is listed first and starts in the to-do state.
        assertEquals(5, issueRows(issues));
        assertEquals("▮#5 消防通道宽度不足", text(row(issues, 0), R.id.number_description));
        assertEquals("●待处理", text(row(issues, 0), R.id.stage_state));

        // A cancelled edit leaves the issue as it was; a saved one changes it and says so.
        click(row(issues, 2), R.id.issue_content_container);
        // Edit fills description_edit with the current text; cancel discards the typed change, and
        // the shown description stays as it was.
        click(screen, R.id.title_bar_edit);
        assertEquals("地下车库排水沟坡度不足", text(screen, R.id.description_edit));
        type(screen, R.id.description_edit, "改掉的描述");
        click(screen, R.id.title_bar_cancel);
        assertEquals("▮#2 地下车库排水沟坡度不足", text(screen, R.id.number_description));
        click(screen, R.id.title_bar_edit);
        type(screen, R.id.description_edit, "地下车库排水沟坡度不足 1%");
        // The slot after the attachments picks a picture.
        click(row(list(screen, R.id.attached_recycler_view), 1), R.id.attached_item);
        // The picker goes out as ACTION_GET_CONTENT for a result. receiveResult hands back the Uri
        // of an empty file as if it had been picked, and the attachment list grows from two to
        // three.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(main.getCacheDir(), "picked.png");
        new FileOutputStream(picture).close();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.idle();
        assertEquals(3, list(screen, R.id.attached_recycler_view).getAdapter().getItemCount());
        // Saving leaves edit mode, so the edit button is visible again. It records two activity
        // rows: the description change, as old and new joined by '>', and the added attachment,
        // whose image opens the gallery.
        click(screen, R.id.title_bar_done);
        assertEquals("▮#2 地下车库排水沟坡度不足 1%", text(screen, R.id.number_description));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_bar_edit).getVisibility());
        RecyclerView activity = list(screen, R.id.activity_recycler_view);
        assertEquals("修改了描述", text(row(activity, 1), R.id.activity_content));
        assertEquals("描述:地下车库排水沟坡度不足>地下车库排水沟坡度不足 1%", text(row(activity, 1), R.id.activity_content_value));
        assertEquals("添加了附件", text(row(activity, 2), R.id.activity_content));
        click(row(activity, 2), R.id.activity_content_image_value);
        assertEquals("navigation_gallery", page(main));
    }

    /** A new issue with a description, priority, executor, participants and tags, from the choosers. */
    @Test
    public void choosersTakeSingleAndMultipleChoiceIntoTheNewIssue() {
        Activity main = openIssues();
        View screen = main.getWindow().getDecorView();
        click(screen, R.id.create_issue);
        type(screen, R.id.description_edit, "消防通道宽度不足");

        // Executor: single choice, the last member picked is the only one.
        click(screen, R.id.jump_executor);
        // dialog finds the chooser by its fragment tag; rows are matched through their name view.
        RecyclerView members = list(dialog(main, "choose_member"), R.id.entity_recycler_view);
        click(named(members, R.id.choose_entity_name, "李娜"), R.id.member_radio);
        click(named(members, R.id.choose_entity_name, "赵敏"), R.id.member_radio);
        // Checking a second radio clears the first, so only the last pick stays checked.
        assertFalse(((CompoundButton) named(members, R.id.choose_entity_name, "李娜").findViewById(R.id.member_radio)).isChecked());
        click(dialog(main, "choose_member"), R.id.choose_done);
        // choose_done dismisses the chooser, so looking it up by tag afterwards finds nothing.
        assertNull(dialog(main, "choose_member"));
        assertEquals("赵敏", text(screen, R.id.executor_text));

        // Participants: multiple choice.
        click(screen, R.id.jump_participant);
        members = list(dialog(main, "choose_member"), R.id.entity_recycler_view);
        click(named(members, R.id.choose_entity_name, "李娜"), R.id.check_member);
        click(named(members, R.id.choose_entity_name, "王强"), R.id.check_member);
        click(dialog(main, "choose_member"), R.id.choose_done);
        assertEquals(2, list(screen, R.id.participantor_recycler_view).getAdapter().getItemCount());

        // Tags: multiple choice.
        click(screen, R.id.jump_tag);
        // Tags are both matched and tapped through the same general_tag view.
        RecyclerView tags = list(dialog(main, "choose_tag"), R.id.tag_recycler_view);
        click(named(tags, R.id.general_tag, "电气"), R.id.general_tag);
        click(named(tags, R.id.general_tag, "安全"), R.id.general_tag);
        click(dialog(main, "choose_tag"), R.id.select_ok);
        assertNull(dialog(main, "choose_tag"));
        assertEquals("安全", text(row(list(screen, R.id.tag_recycler_view), 1), R.id.tag_name));

        // Priority: a tap outside the panel closes it through the core's back; a row picks one.
        click(screen, R.id.jump_priority);
        ((View) dialog(main, "choose_priority").findViewById(R.id.panel_container_choose_priority).getParent()).performClick();
        // The parent of the panel is the area around it; its click closes the chooser through the
        // core's back.
        AppDriver.idle();
        assertNull(dialog(main, "choose_priority"));
        click(screen, R.id.jump_priority);
        RecyclerView priorities = list(dialog(main, "choose_priority"), R.id.priority_recycler_view);
        // The fourth priority row is picked; the detail's priority view shows it with the bar
        // prefix.
        click(row(priorities, 3), R.id.choose_priority_content_container);
        assertEquals("▮建议", text(screen, R.id.priority_view));

        click(screen, R.id.title_bar_done);
        assertEquals("navigation_issues", page(main));
        View first = row(list(screen, R.id.content_recycler_view), 0);
        assertEquals("▮#5 消防通道宽度不足", text(first, R.id.number_description));
        assertEquals("执行人：赵敏", text(first, R.id.executor));
        click(first, R.id.issue_content_container);
        // Reopening the saved issue shows the chosen tags, participants and priority, so all
        // choices were stored, not just displayed.
        assertEquals("电气", text(row(list(screen, R.id.tag_recycler_view), 0), R.id.tag_name));
        assertEquals(2, list(screen, R.id.participantor_recycler_view).getAdapter().getItemCount());
        assertEquals("▮建议", text(screen, R.id.priority_view));
    }

    /** Members whose names start with no letter (key "#") come first, in the core's order. */
    @Test
    public void memberChooserPutsNamesWithNoLetterFirstInOrder() throws Exception {
        Activity main = openIssues();
        // Editing the core's user data after sign-in but before the chooser opens gives two users
        // names that start with digits. The chooser reads the edited data and lists them first
        // under '#', in their data order.
        JSONArray users = Core.get().data.optJSONArray("users");
        users.optJSONObject(1).put("name", "1号楼监理");
        users.optJSONObject(2).put("name", "2号楼监理");
        View screen = main.getWindow().getDecorView();
        click(screen, R.id.create_issue);
        click(screen, R.id.jump_executor);
        RecyclerView members = list(dialog(main, "choose_member"), R.id.entity_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getChildCount(); i++) {
            names.add(text(members.getChildAt(i), R.id.choose_entity_name));
        }
        assertEquals(List.of("1号楼监理", "2号楼监理", "张伟", "赵敏"), names);
    }

    @Test
    public void loadMoreStopsAtTheEndOfTheList() {
        Activity main = openIssues();
        RecyclerView issues = list(main.getWindow().getDecorView(), R.id.content_recycler_view);
        // A page is 3 issues: the list's layout fetched the 4th; at the end no more come.
        assertEquals(4, issues.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page, which brings no issue, only a type-3 row
        // at index 4. A second scroll leaves the count at 5.
        issues.scrollBy(0, 5000);
        AppDriver.idle();
        assertEquals(5, issues.getAdapter().getItemCount());
        assertEquals(1, issues.getAdapter().getItemViewType(3));
        assertEquals(3, issues.getAdapter().getItemViewType(4));
        issues.scrollBy(0, 5000);
        AppDriver.idle();
        assertEquals(5, issues.getAdapter().getItemCount());
    }

    /** Back from an issue of the second page: the list shows again and the issue keeps its comment. */
    @Test
    public void backFromAnIssueOfTheSecondPageShowsTheListAgain() {
        Activity main = openIssues();
        View screen = main.getWindow().getDecorView();
        // Row 3 is the issue that came with the second page.
        click(row(list(screen, R.id.content_recycler_view), 3), R.id.issue_content_container);
        assertEquals("▮#4 楼梯间扶手高度不满足规范", text(screen, R.id.number_description));
        click(screen, R.id.comment_layout);
        type(screen, R.id.comment_edit, "扶手按规范加高");
        click(screen, R.id.comment_send);

        main.onBackPressed();
        AppDriver.idle();
        assertEquals("navigation_issues", page(main));
        RecyclerView issues = list(screen, R.id.content_recycler_view);
        // After back, the list still holds all four issues, not just the first page, and reopening
        // row 3 shows the new comment as its first activity row.
        assertEquals(4, issueRows(issues));
        click(row(issues, 3), R.id.issue_content_container);
        assertEquals("▮#4 楼梯间扶手高度不满足规范", text(screen, R.id.number_description));
        RecyclerView activity = list(screen, R.id.activity_recycler_view);
        assertEquals("扶手按规范加高", text(row(activity, 0), R.id.activity_content));
    }

    /** In the viewer's issue sheet: the document's issues only; the detail follows the sheet's codes. */
    @Test
    public void viewerSheetKeepsToTheDocumentAndDrivesTheDetail() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        // Taps through project, folders, file and version, then waits two seconds for the
        // download; AppDriver.next returns the viewer activity it started.
        for (String text : new String[]{"滨江花园二期", "建筑", "平面图", "1号楼平面图.dwg", "版本：V3"}) {
            AppDriver.tapText(main, text);
        }
        AppDriver.idle(2000);
        Activity viewer = AppDriver.next(main);
        ViewerDriver.loaded(viewer);
        // The main activity's page is recorded, to show later that opening an issue in the sheet
        // leaves the main activity where it was.
        String before = page(main);
        viewer.findViewById(R.id.bottom_item_issue).performClick();
        AppDriver.idle();
        View sheet = dialog(viewer, "IssueDialogFragment");
        RecyclerView issues = list(sheet, R.id.content_recycler_view);
        // The sheet lists only this document's two issues.
        assertEquals(2, issueRows(issues));
        assertEquals("▮#4 楼梯间扶手高度不满足规范", text(row(issues, 1), R.id.number_description));

        click(row(issues, 0), R.id.issue_content_container);
        assertEquals(before, page(main));
        assertEquals("王强", text(sheet, R.id.executor_text));
        // The detail opens inside the sheet with a back button; pressing it returns to the list,
        // so the detail's executor view is gone.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.title_bar_back).getVisibility());
        click(sheet, R.id.title_bar_back);
        assertNull(sheet.findViewById(R.id.executor_text));

        // Create from the sheet: its done (code 4) saves the new issue on this document.
        click(sheet, R.id.create_issue);
        type(sheet, R.id.description_edit, "图纸标注遗漏");
        click(sheet, R.id.title_bar_done);
        // After done, the create form inside the sheet closes, and the list holds three issues
        // with the new one, numbered 5, first.
        assertNull(sheet.findViewById(R.id.description_edit));
        issues = list(sheet, R.id.content_recycler_view);
        assertEquals(3, issueRows(issues));
        assertEquals("▮#5 图纸标注遗漏", text(row(issues, 0), R.id.number_description));

        // Deleting an issue closes its detail (code 19 to the sheet) and drops it from the list.
        click(row(issues, 2), R.id.issue_content_container);
        click(sheet, R.id.deal_comment_layout);
        RecyclerView actions = popup().getContentView().findViewById(R.id.action_recyclerView);
        // For this issue the second action is delete. After it, the sheet shows its list title
        // again with two issues.
        assertEquals("删除", text(row(actions, 1), R.id.issue_action_name));
        click(row(actions, 1), R.id.issue_action_layout);
        assertNull(sheet.findViewById(R.id.executor_text));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.title_bar_name).getVisibility());
        assertEquals(2, issueRows(list(sheet, R.id.content_recycler_view)));
    }
}
