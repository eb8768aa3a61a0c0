/*
 * Signs in a fixed account through AppDriver and checks the project list, the summary tab of a
 * project and its application tab with the module cards, all under Robolectric. The helper card
 * scrolls a RecyclerView to a position and idles, so that the row is bound before its view holder
 * is read. text and endIcon read what a bound row actually shows. Besides the page id from
 * AppDriver.page, the tests check Core's isShowing state and the shadowed file sharings component,
 * so each UI step is matched against the state behind it.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.components.BNComFileSharingsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import standin.Core;
import standin.ShadowBNComFileSharingsImpl;

/** Project list (J5), project summary tab (J6), application tab with the project's modules (J7). */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /** J5: the user's projects as cards; a tap opens the project detail page under its name. */
    @Test
    public void projectListShowsCardsAndOpensProject() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        RecyclerView list = main.findViewById(R.id.content_recycler_view);
        // This account has three projects. Later tests address them by position 0, 1 and 2.
        assertEquals(3, list.getAdapter().getItemCount());

        View card = card(list, 1);
        assertEquals("城东学校改扩建", text(card, R.id.project_name));
        assertEquals("李娜", text(card, R.id.project_manager_info));
        assertEquals("杭州市上城区东站路 12 号", text(card, R.id.project_area));
        assertEquals("更新时间：2026-11-30 09:40", text(card, R.id.last_update_time));
        // The end icon tells the cards apart: the card at position 1 has the placeholder, while
        // the card at position 2 has the lock. Position 2 is the project that the next test treats
        // as expired.
        assertEquals(R.drawable.ic_placeholder, endIcon(card));
        assertEquals(R.drawable.ic_lock, endIcon(card(list, 2)));

        card(list, 0).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_document, AppDriver.page(main));
        // Opening the card at position 0 puts that project's name in the title bar of the document
        // page.
        assertEquals("滨江花园二期", ((TextView) main.findViewById(R.id.title_bar_name)).getText().toString());
    }

    /** An expired project shows the core's message and opens nothing. */
    @Test
    public void expiredProjectShowsCoreMessageAndStays() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        card(main.findViewById(R.id.content_recycler_view), 2).performClick();
        AppDriver.idle();

        // The message is read from tip_content in the latest popup window, which is the HUD,
        // rather than from a toast.
        TextView hud = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tip_content);
        // The string comes from the resources of the nativlogic module, so the UI shows the core's
        // text unchanged.
        assertEquals(main.getString(com.brarevio.nativlogic.R.string.error_project_expired), hud.getText().toString());
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
        // Both the page id and Core's navigation state are checked, so a page opened only in the
        // core would also fail the test.
        assertFalse(Core.get().isShowing(IBNUIPageNavigation.PROJECT_DETAIL));
    }

    /** A sharing link on the clipboard offers the received sharing once; its button opens it by the link's id. */
    @Test
    public void sharingLinkOnClipboardOffersReceivedSharing() {
        // The link is put on the clipboard before signing in, so it is there when the project list
        // first appears.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://cloud/api/doc/distribution/v1.0/get/detail?id=s42"));
        Activity main = AppDriver.signIn("13800000001", "zhang123");

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(main.getString(R.string.receive_sharing_tips), text(offer.findViewById(R.id.share_info)));
        // Once the offer is shown the clipboard is emptied, so the same link is not offered again
        // on the next visit.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        offer.findViewById(R.id.display_detail_btn).performClick();
        AppDriver.idle();
        assertFalse(offer.isShowing());
        Object sharings = BNApplication.getApp().getNative().getComponent("fileSharings");
        // The shadow of the fileSharings component records the id it was asked to open. "s42" is
        // the id query parameter of the link.
        assertEquals("s42", ((ShadowBNComFileSharingsImpl) Shadow.extract((BNComFileSharingsImpl) sharings)).receiverSharingId);
        assertEquals(R.id.navigation_share_display, AppDriver.page(main));

        // Back to the list with a link that carries no id: the list shows and nothing is offered.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://cloud/api/doc/distribution/v1.0/get/detail"));
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
        // The latest dialog is still the earlier offer, so no new dialog was created on return.
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    /** J6: the summary tab shows the active project; a tap outside the panel goes back through the core. */
    @Test
    public void summaryTabShowsActiveProject() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        // The project at position 1 is opened so the summary can be compared with that card's
        // values from the list test.
        card(main.findViewById(R.id.content_recycler_view), 1).performClick();
        AppDriver.idle();
        main.findViewById(R.id.navigation_project_summary).performClick();
        AppDriver.idle();

        assertEquals(R.id.navigation_project_summary, AppDriver.page(main));
        View panel = main.findViewById(R.id.panel_container);
        assertEquals("城东学校改扩建", text(panel, R.id.project_name));
        assertEquals("更新时间：2026-11-30 09:40", text(panel, R.id.project_last_update_time));
        assertEquals("李娜", text(panel, R.id.project_manager_info));
        assertEquals("宏达施工集团", text(panel, R.id.project_group));
        assertEquals(main.getString(com.brarevio.nativlogic.R.string.project_doing), text(panel, R.id.project_status));
        assertEquals("2026-01-10 ~ 2027-08-31", text(panel, R.id.project_time));
        assertEquals("3.2 万平方米", text(panel, R.id.project_scale));
        assertEquals("上城区教育局", text(panel, R.id.project_client));
        assertEquals("24 米", text(panel, R.id.project_buildingHeight));
        assertEquals("S2026-03", text(panel, R.id.project_parcelNumber));
        assertEquals("120 个", text(panel, R.id.project_planParking));
        assertEquals("杭州市上城区东站路 12 号", text(panel, R.id.project_address));

        ((View) panel.getParent()).performClick();
        AppDriver.idle();
        assertFalse(Core.get().isShowing(IBNUIPageNavigation.PROJECT_DETAIL));
        assertEquals(R.id.navigation_projects, AppDriver.page(main));
    }

    /** J7: the application tab lists the project's modules; each opens the list page of its type. */
    @Test
    public void applicationTabOpensEachModuleList() {
        Activity main = openModules(0);
        RecyclerView modules = main.findViewById(R.id.module_recycler_view);
        assertEquals(3, modules.getAdapter().getItemCount());
        String[] names = {"问题", "审查", "分享管理"};
        int[] icons = {R.drawable.ic_issue, R.drawable.ic_inspection, R.drawable.ic_file_share};
        // The names and icons are compared by index. The icon is identified by the resource it was
        // created from, through its Robolectric shadow.
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(card(modules, i), R.id.module_name));
            ImageView icon = card(modules, i).findViewById(R.id.module_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Module 1 opens inspection. Back must return to the application tab and not to the
        // project list.
        card(modules, 1).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_inspection, AppDriver.page(main));
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.navigation_application, AppDriver.page(main));

        // The RecyclerView is looked up again after coming back, so the view now on screen is
        // used.
        card(main.findViewById(R.id.module_recycler_view), 2).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_sharing_list, AppDriver.page(main));
        main.onBackPressed();
        AppDriver.idle();

        card(main.findViewById(R.id.module_recycler_view), 0).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_issues, AppDriver.page(main));
        // The issues page must also be shown in Core, not only in the UI.
        assertTrue(Core.get().isShowing(IBNUIPageNavigation.ISSUES));
    }

    /** A module's page follows its type, not its position: the second module of p2 is file sharing. */
    @Test
    public void moduleOpensThePageOfItsType() {
        // The project at position 1 has two modules. File sharing sits at index 1 here but at
        // index 2 in the first project, so the page must depend on the module's type.
        Activity main = openModules(1);
        RecyclerView modules = main.findViewById(R.id.module_recycler_view);
        assertEquals(2, modules.getAdapter().getItemCount());
        card(modules, 1).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_sharing_list, AppDriver.page(main));
    }

    /** Signs in, opens the project at that position of the list and chooses the application tab. */
    private static Activity openModules(int project) {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        card(main.findViewById(R.id.content_recycler_view), project).performClick();
        AppDriver.idle();
        main.findViewById(R.id.navigation_application).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_application, AppDriver.page(main));
        return main;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out. Scrolling and
     * idling first lets the test reach rows beyond the screen.
     */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /**
     * The cast fails with ClassCastException when the id names a view that is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The resource of the icon at the end of a card's update time. */
    private static int endIcon(View card) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the drawable
        // after the text.
        Drawable icon = ((TextView) card.findViewById(R.id.last_update_time)).getCompoundDrawables()[2];
        return shadowOf(icon).getCreatedFromResId();
    }
}
