/*
 * Covers file sharing end to end under Robolectric: creating a sharing from ticked files, managing
 * the sharing list and the detail page, and opening a sharing received through a clipboard link.
 * Results are checked both in the UI and in the "sharings" JSON array of Core's current project,
 * read live by sharings(). openProject signs in and opens a project, and openSharingList goes
 * through the application tab to the third module. receive and offerAgain put a link on the
 * clipboard and accept the offer dialog that the project list shows. tick and fileRow find a file
 * row from a text it shows.
 */
package com.brarevio.clouddrawing;

import static com.brarevio.clouddrawing.AppDriver.click;
import static com.brarevio.clouddrawing.AppDriver.dialog;
import static com.brarevio.clouddrawing.AppDriver.row;
import static com.brarevio.clouddrawing.AppDriver.text;
import static com.brarevio.clouddrawing.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brarevio.api.IBNUIPageNavigation;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.Core;

/** File sharing: create (J14); list, manage and receive (J15), on project p1 of the seed. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /** J14: two files of a folder, shared privately with a member, a group and a phone for one month. */
    @Test
    public void sharingTwoFilesCreatesAPrivateSharing() {
        // The two folders are opened by tapping their names, and then two files inside are ticked.
        Activity main = openProject();
        AppDriver.tapText(main, "建筑");
        AppDriver.tapText(main, "平面图");
        tick(main, "1号楼平面图.dwg");
        tick(main, "2号楼平面图.pdf");
        // file_sharing_layout opens the creation form, which is looked up as the dialog
        // "createSharing".
        click(main.getWindow().getDecorView(), R.id.file_sharing_layout);
        View form = dialog(main, "createSharing");
        assertNotNull(form);

        type(form, R.id.sharing_info_text, "平面图给施工方");
        // The privacy switch is turned on so that receivers can be added.
        click(form, R.id.private_sharing_switch);
        click(form, R.id.receiver_to_add_layout);
        View add = dialog(main, "addMember");
        // Each source of receivers opens a "choose_member" dialog. A pick only counts after
        // choose_done is clicked.
        click(add, R.id.all_members_layout);
        RecyclerView members = dialog(main, "choose_member").findViewById(R.id.entity_recycler_view);
        click(named(members, "赵敏"), R.id.check_member);
        click(dialog(main, "choose_member"), R.id.choose_done);
        click(add, R.id.group_layout);
        RecyclerView groups = dialog(main, "choose_member").findViewById(R.id.entity_recycler_view);
        click(named(groups, "现场组"), R.id.check_member);
        click(dialog(main, "choose_member"), R.id.choose_done);
        click(add, R.id.phone_number_sharing);
        type(add, R.id.receiver_phone_input, "13912345678");
        // The typed phone number is added only by its add icon.
        click(add, R.id.receiver_phone_add_icon);
        assertTrue(AppDriver.texts(add).containsAll(List.of("赵敏", "现场组", "13912345678")));
        // title_bar_done closes the add dialog and hands the three receivers to the form, which
        // then shows them with a count of three.
        click(add, R.id.title_bar_done);
        assertNull(dialog(main, "addMember"));
        assertTrue(AppDriver.texts(form).containsAll(List.of("赵敏", "现场组", "13912345678", "共3人")));

        // The one-month choice is stored as validDays 30.
        click(form, R.id.one_month_validity_layout);
        click(form, R.id.create_link);
        assertNull(dialog(main, "createSharing"));
        assertEquals(main.getString(R.string.sharing_create_success), ShadowToast.getTextOfLatestToast());

        // The new sharing is expected at index 0 of the array, before the sharings already there.
        JSONObject created = sharings().optJSONObject(0);
        assertEquals("平面图给施工方", created.optString("description"));
        assertFalse(created.optBoolean("public"));
        assertEquals(30, created.optInt("validDays"));
        // A private sharing gets a generated password of 4 characters. Its value is not checked.
        assertEquals(4, created.optString("password").length());
        // The files are stored as file ids in the order they were ticked.
        assertEquals("[\"f1\",\"f2\"]", created.optJSONArray("files").toString());

        openSharingList(main);
        View first = row(list(main), 0);
        assertEquals("平面图给施工方", text(first, R.id.share_title));
        assertEquals("●分享中", text(first, R.id.stage_state));
        assertEquals("私密分享", text(first, R.id.sharing_type));
    }

    /**
     * J15: the list with status; cancel; copy link; the detail edited and saved; the project list
     * offers the copied private link, opens the received sharing and shows its tree.
     */
    @Test
    public void sharingListManagesAndReceives() {
        Activity main = openProject();
        openSharingList(main);
        RecyclerView list = list(main);
        // sharingRows counts only rows of view type 1, because the list also has rows of other
        // types.
        assertEquals(3, sharingRows(list));
        assertEquals("●分享中", text(row(list, 0), R.id.stage_state));
        assertEquals("●已过期", text(row(list, 2), R.id.stage_state));
        assertEquals("重新分享", text(row(list, 2), R.id.action_share));

        // On an active row the action button cancels the sharing, and the stored status becomes 1.
        // On the expired row the same button shares again and makes the sharing active.
        click(row(list, 0), R.id.action_share_layout);
        assertEquals("●已取消", text(row(list, 0), R.id.stage_state));
        assertEquals(1, sharings().optJSONObject(0).optInt("status"));
        click(row(list, 2), R.id.action_share_layout);
        assertEquals("●分享中", text(row(list, 2), R.id.stage_state));

        // Copy link puts a URL on the clipboard that ends with the sharing's id and its password.
        click(row(list, 1), R.id.copy_link_layout);
        String link = clipboard().getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("detail?id=s2&pwd=8k3m"));

        // The detail of s1: its files, then its form edited and saved.
        click(row(list, 0), R.id.share_content_container);
        assertEquals(R.id.navigation_share_more, AppDriver.page(main));
        View more = main.findViewById(R.id.fragment_share_more);
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).toString(),
                AppDriver.texts(main.getWindow().getDecorView()).containsAll(List.of("有效期至2027-01-07", "公开分享", "●已取消")));
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        AppDriver.idle();
        AppDriver.tapText(main, "建筑");
        AppDriver.tapText(main, "平面图");
        assertTrue(AppDriver.texts(more).toString(), AppDriver.texts(more).containsAll(List.of("建筑", "平面图", "1号楼平面图.dwg", "2号楼平面图.pdf")));
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        AppDriver.idle();
        // Edit is reached through the title bar menu, whose items are in the latest popup window.
        click(main.getWindow().getDecorView(), R.id.title_bar_menu);
        click(popupMenu(), R.id.share_menu_edit);
        type(main.findViewById(R.id.edit_title_layout), R.id.sharing_info_text, "1号楼平面图（修订）");
        // Validity without end is stored as validDays 0. The switch turns the public s1 private.
        click(more, R.id.always_validity_layout);
        click(more, R.id.private_sharing_switch);
        click(main.getWindow().getDecorView(), R.id.ok_edit);
        JSONObject s1 = sharings().optJSONObject(0);
        assertEquals("1号楼平面图（修订）", s1.optString("description"));
        assertEquals(0, s1.optInt("validDays"));
        assertFalse(s1.optBoolean("public"));
        // After ok_edit the title on the page shows the new description.
        assertEquals("1号楼平面图（修订）", text(main.getWindow().getDecorView(), R.id.share_title));

        // The copied link of the private s2, offered by the project list, opens with its password.
        clipboard().setPrimaryClip(ClipData.newPlainText("", link));
        // Back is pressed until the project list shows, at most five times, so a stuck page fails
        // the assertions instead of looping for ever.
        for (int i = 0; i < 5 && AppDriver.page(main) != R.id.navigation_projects; i++) {
            main.onBackPressed();
            AppDriver.idle();
        }
        Activity again = main;
        Dialog offer = ShadowDialog.getLatestDialog();
        click(offer.getWindow().getDecorView(), R.id.display_detail_btn);
        assertEquals(R.id.navigation_share_display, AppDriver.page(again));
        // The received sharing shows its creator, and its folder tree can be opened like one's
        // own.
        assertEquals("李娜", text(again.getWindow().getDecorView(), R.id.create_name));
        AppDriver.tapText(again, "结构");
        assertTrue(AppDriver.texts(again.getWindow().getDecorView()).toString(), AppDriver.texts(again.getWindow().getDecorView()).containsAll(List.of("结构", "结构设计说明.docx", "钢筋用量表.xlsx")));
    }

    /** J15: in edit mode 添加文件 adds a chosen folder with its files to one's own sharing; a cancelled chooser adds nothing. */
    @Test
    public void addingAFolderToASharingShowsItsFiles() {
        // This account signs in and first creates its own sharing with one file, so that sharing
        // is at index 0 of the list.
        Activity main = AppDriver.signIn("13800000003", "wang1234");
        View screen = main.getWindow().getDecorView();
        AppDriver.tapText(main, "滨江花园二期");
        tick(main, "现场照片.jpg");
        click(screen, R.id.file_sharing_layout);
        View form = dialog(main, "createSharing");
        type(form, R.id.sharing_info_text, "现场资料");
        click(form, R.id.create_link);
        // A snapshot of the project's folders is taken before adding, to prove later that adding
        // leaves the project tree unchanged.
        String folders = Core.get().project.optJSONArray("folders").toString();
        openSharingList(main);
        click(row(list(main), 0), R.id.share_content_container);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        AppDriver.idle();
        click(screen, R.id.title_bar_menu);
        click(popupMenu(), R.id.share_menu_edit);
        // In edit mode, add_sharing_files opens the file chooser in Core. Tapping a folder and
        // then title_bar_done chooses it and closes the chooser.
        click(screen, R.id.add_sharing_files);
        assertTrue(Core.get().isShowing(IBNUIPageNavigation.FileChooser));
        AppDriver.tapText(main, "建筑");
        click(screen, R.id.title_bar_done);
        assertFalse(Core.get().isShowing(IBNUIPageNavigation.FileChooser));
        AppDriver.tapText(main, "建筑");
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).containsAll(List.of("现场照片.jpg", "平面图", "总图模型.rvt")));
        // The chosen folder's file ids are added after the ids the sharing already had.
        assertEquals("[\"f6\",\"f9\",\"f1\",\"f2\",\"f3\"]", sharings().optJSONObject(0).optJSONArray("files").toString());
        assertEquals(folders, Core.get().project.optJSONArray("folders").toString());

        // A cancelled chooser adds nothing; the sharing reopened shows the folder.
        click(screen, R.id.add_sharing_files);
        // Back closes the chooser without choosing, and the sharing keeps its five files.
        main.onBackPressed();
        AppDriver.idle();
        assertFalse(Core.get().isShowing(IBNUIPageNavigation.FileChooser));
        assertEquals(5, sharings().optJSONObject(0).optJSONArray("files").length());
        // ok_edit saves, back goes to the list, and reopening the sharing must still show the
        // added folder.
        click(screen, R.id.ok_edit);
        main.onBackPressed();
        AppDriver.idle();
        click(row(list(main), 0), R.id.share_content_container);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        AppDriver.idle();
        AppDriver.tapText(main, "建筑");
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).containsAll(List.of("现场照片.jpg", "平面图", "总图模型.rvt")));
    }

    /** In the single-choice chooser a folder chosen by its radio shows chosen after another folder was opened and left. */
    @Test
    public void chosenFolderStaysTickedAfterAnotherFolder() {
        Activity main = openProject();
        View screen = main.getWindow().getDecorView();
        openSharingList(main);
        click(row(list(main), 0), R.id.share_content_container);
        click(screen, R.id.title_bar_menu);
        click(popupMenu(), R.id.share_menu_edit);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        AppDriver.idle();
        click(screen, R.id.add_sharing_files);
        // The folder is chosen with its radio button, another folder is opened and left with back,
        // and the first folder's radio must still be checked.
        click(fileRow(main, "建筑"), R.id.file_radio);
        AppDriver.tapText(main, "结构");
        main.onBackPressed();
        AppDriver.idle();
        assertTrue(((RadioButton) fileRow(main, "建筑").findViewById(R.id.file_radio)).isChecked());
    }

    /** A rotation with files ticked and the sharing form open restores the one form, not a second one over it. */
    @Test
    public void rotatedSharingFormShowsOneForm() {
        Activity main = openProject();
        tick(main, "现场照片.jpg");
        click(main.getWindow().getDecorView(), R.id.file_sharing_layout);
        // Switching to landscape and recreating rebuilds the activity with the form open.
        RuntimeEnvironment.setQualifiers("+land");
        main.recreate();
        AppDriver.idle();
        // recreate gives a new activity instance, while main still refers to the old one. The new
        // one is taken from the controller of main's shadow.
        main = ((ActivityController<?>) ReflectionHelpers.getField(Shadow.extract(main), "controller")).get();
        // A second form restored over the first would add a second child to fragment_sharing.
        assertEquals(1, ((ViewGroup) dialog(main, "createSharing").findViewById(R.id.fragment_sharing)).getChildCount());
    }

    /** The permission check answering while the app is in the background: the page shows on return. */
    @Test
    public void receivedSharingAnsweredInTheBackgroundShowsOnReturn() {
        // s3 is the expired sharing.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "https://cloud/api/doc/distribution/v1.0/get/detail?id=s3"));
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        ShadowDialog.getLatestDialog().findViewById(R.id.display_detail_btn).performClick();
        // The main looper runs one task at a time and only until the display fragment exists. The
        // answer is then still pending when the app is paused.
        while (main.findViewById(R.id.fragment_display) == null) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        // Pause and stop, idle while in the background so the answer arrives there, then start and
        // resume.
        phone.callActivityOnPause(main);
        phone.callActivityOnStop(main);
        AppDriver.idle();
        phone.callActivityOnStart(main);
        phone.callActivityOnResume(main);
        AppDriver.idle();
        // The status is shown after the return, so the answer given in the background was not
        // lost.
        assertEquals("已过期", text(main.findViewById(R.id.fragment_display), R.id.sharing_info));
    }

    /** A private link with a wrong password is refused, one without asks for it; an expired sharing shows why. */
    @Test
    public void receivedSharingChecksThePasswordAndStatus() {
        // A wrong password keeps the display page and reports the error in the HUD. The sharing
        // only shows that it is for its receivers.
        Activity main = receive("s2&pwd=0000");
        assertEquals(R.id.navigation_share_display, AppDriver.page(main));
        assertEquals("密码错误", AppDriver.hud());
        assertEquals("仅接收人可见", text(main.findViewById(R.id.fragment_display), R.id.sharing_info));

        // The same sharing offered without a password asks for one.
        offerAgain(main, "s2");
        assertEquals("请输入密码", AppDriver.hud());
        assertEquals("仅接收人可见", text(main.findViewById(R.id.fragment_display), R.id.sharing_info));

        offerAgain(main, "s3");
        assertEquals("已过期", text(main.findViewById(R.id.fragment_display), R.id.sharing_info));
    }

    /** Sharing with no file or a blank description is refused with the core's message; the form stays open. */
    @Test
    public void sharingWithoutFilesOrDescriptionIsRefused() {
        Activity main = openProject();
        // Ticking the same file twice unticks it, so no file is chosen.
        tick(main, "现场照片.jpg");
        tick(main, "现场照片.jpg");
        click(main.getWindow().getDecorView(), R.id.file_sharing_layout);
        assertEquals("请选择文件", AppDriver.hud());
        // With no file the form does not open.
        assertNull(dialog(main, "createSharing"));

        tick(main, "现场照片.jpg");
        click(main.getWindow().getDecorView(), R.id.file_sharing_layout);
        View form = dialog(main, "createSharing");
        // A description of spaces only is refused just like an empty one. The form stays open and
        // no sharing is added.
        type(form, R.id.sharing_info_text, "   ");
        click(form, R.id.create_link);
        assertEquals("请输入描述", AppDriver.hud());
        assertNotNull(dialog(main, "createSharing"));
        assertEquals(3, sharings().length());

        // sharing_cancel closes the form without creating anything.
        click(form, R.id.sharing_cancel);
        assertNull(dialog(main, "createSharing"));
        assertEquals(3, sharings().length());
    }

    // ---- helpers ----

    private static Activity openProject() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        AppDriver.tapText(main, "滨江花园二期");
        return main;
    }

    /**
     * The sharing module is at index 2 of the application tab of the project opened by
     * openProject.
     */
    private static void openSharingList(Activity main) {
        main.findViewById(R.id.navigation_application).performClick();
        AppDriver.idle();
        RecyclerView modules = main.findViewById(R.id.module_recycler_view);
        row(modules, 2).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_sharing_list, AppDriver.page(main));
    }

    /**
     * The link is put on the clipboard before signing in, so the project list offers it as soon as
     * it shows.
     */
    private static Activity receive(String id) {
        clipboard().setPrimaryClip(ClipData.newPlainText("", "https://cloud/api/doc/distribution/v1.0/get/detail?id=" + id));
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.display_detail_btn);
        return main;
    }

    /** Back to the project list with another link on the clipboard, and its offer taken. */
    private static void offerAgain(Activity main, String id) {
        clipboard().setPrimaryClip(ClipData.newPlainText("", "https://cloud/api/doc/distribution/v1.0/get/detail?id=" + id));
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.display_detail_btn);
    }

    /**
     * This is read from Core's project on each call, so it reflects each change made through the
     * UI.
     */
    private static JSONArray sharings() {
        return Core.get().project.optJSONArray("sharings");
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static View popupMenu() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.content_recycler_view);
    }

    /** The number of sharing rows (view type 1) of the list. */
    private static int sharingRows(RecyclerView list) {
        // Counts adapter items, not attached children, so rows not laid out are counted too.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows += list.getAdapter().getItemViewType(i) == 1 ? 1 : 0;
        }
        return rows;
    }

    /**
     * Only the rows attached at the moment are searched. A name that is not among them fails with
     * AssertionError.
     */
    private static View named(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.choose_entity_name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Ticks the check box of the file row that shows the text. */
    private static void tick(Activity main, String text) {
        click(fileRow(main, text), R.id.file_check_box);
    }

    /** The file row that shows the text. */
    private static View fileRow(Activity main, String text) {
        // The search climbs from the view that shows the text. It stops at the nearest ancestor
        // that holds a file check box, which is taken as the file row.
        View view = AppDriver.shown(main.getWindow().getDecorView(), text);
        while (view.findViewById(R.id.file_check_box) == null) {
            view = (View) view.getParent();
        }
        return view;
    }
}
