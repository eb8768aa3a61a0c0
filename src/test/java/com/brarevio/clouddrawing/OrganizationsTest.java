/*
 * Exercises the organization tab: its list of organizations and members, collapsing and searching,
 * the invitation QR code and its sharing, and inviting from the phone's contacts. organizations
 * installs the Contacts provider, signs in and opens the tab. rows and row read the list by the
 * text each row shows, and inviteMember and inviteInto reach the add-member page, the latter with
 * an organization picked. rows only sees the RecyclerView's attached children, so the exact list
 * comparisons depend on every row fitting on the w360dp-h1000dp screen. Contacts.reads is static
 * and zeroed in onCreate, which lets a test check that no query ran.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrganizationsTest {
    /** The phone's contacts: id, name, number. */
    private static final String[][] CONTACTS = {{"1", "陈静", "139-0000 0005"}, {"2", "王强", "13800000003"}};

    /** The phone's contacts provider as the test fills it; counts the reads. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so that tests can read it without the provider instance. onCreate zeroes it each
         * time the provider is set up.
         */
        static int reads;

        @Override
        public boolean onCreate() {
            reads = 0;
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query is counted, of either kind, before the uri is looked at.
            reads++;
            // The contacts URI gets id and display-name rows. Any other uri is answered as a
            // phone-number lookup by contact id.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME});
                for (String[] contact : CONTACTS) {
                    c.addRow(new Object[]{contact[0], contact[1]});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] contact : CONTACTS) {
                // Only a selection written exactly as contact_id=<id> matches, and any other form
                // yields an empty cursor.
                if (("contact_id=" + contact[0]).equals(selection)) {
                    c.addRow(new Object[]{contact[2]});
                }
            }
            return c;
        }

        /**
         * This provider is read-only, and these overrides only return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Activity organizations() {
        // setupContentProvider creates the provider and calls onCreate, so each test starts with
        // reads at zero.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        main.findViewById(R.id.navigation_organization).performClick();
        AppDriver.idle();
        return main;
    }

    /** What the list shows, row by row. */
    private static List<String> rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.content_recycler_view);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.general_content);
            // Rows without general_content fall back to general_name. A row with neither would
            // throw NullPointerException here.
            rows.add(String.valueOf(text != null ? text.getText() : ((TextView) row.findViewById(R.id.general_name)).getText()));
        }
        return rows;
    }

    private static View row(Activity main, String text) {
        RecyclerView list = main.findViewById(R.id.content_recycler_view);
        // indexOf returns -1 for text that isn't shown, and getChildAt(-1) returns null, so a
        // missing row fails on the caller's next call.
        return list.getChildAt(rows(main).indexOf(text));
    }

    private static void search(Activity main, String query) {
        ((SearchView) main.findViewById(R.id.search_view)).setQuery(query, false);
        AppDriver.idle();
    }

    private static void back(Activity main) {
        main.onBackPressed();
        AppDriver.idle();
    }

    /** From the organization tab: invite member, on the add-member page. */
    private static void inviteMember(Activity main) {
        main.findViewById(R.id.title_bar_invite).performClick();
        // The invite button opens a popup window, and the latest popup registered with the
        // application holds the invite-member entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.invite_member_layout).performClick();
        AppDriver.idle();
    }

    /** From the organization tab: invite member, pick the organization, back on the add-member page. */
    private static void inviteInto(Activity main, String organization) {
        inviteMember(main);
        main.findViewById(R.id.switch_organization).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_pick_organization, AppDriver.page(main));
        row(main, organization).performClick();
        AppDriver.idle(100);
        // Picking an organization leaves the pick page, and back returns to add-member, whose
        // label must then show the picked name.
        back(main);
        assertEquals(R.id.navigation_add_member, AppDriver.page(main));
        assertEquals(organization, ((TextView) main.findViewById(R.id.text_switch_organization)).getText().toString());
    }

    @Test
    public void organizationsWithMembersAndSearch() {
        Activity main = organizations();
        // Each organization header shows its member count, and the same name can be listed under
        // two organizations.
        List<String> all = List.of("华建设计院（3人）", "张伟", "李娜", "赵敏", "宏达施工集团（2人）", "张伟", "王强");
        assertEquals(all, rows(main));

        // The header's icon toggles its members. The first click hides the first organization's
        // three rows, and the second click brings them back.
        row(main, "华建设计院（3人）").findViewById(R.id.general_icon).performClick();
        AppDriver.idle();
        assertEquals(List.of("华建设计院（3人）", "宏达施工集团（2人）", "张伟", "王强"), rows(main));
        row(main, "华建设计院（3人）").findViewById(R.id.general_icon).performClick();
        AppDriver.idle();
        assertEquals(all, rows(main));

        // A member match keeps its organization header above it, and an organization match shows
        // all of that organization's members.
        search(main, "李");
        assertEquals(List.of("华建设计院（3人）", "李娜"), rows(main));
        search(main, "宏达");
        assertEquals(List.of("宏达施工集团（2人）", "张伟", "王强"), rows(main));
        search(main, "");
        assertEquals(all, rows(main));
    }

    @Test
    public void invitationShowsTheQRCodeOfTheLinkAndSharesIt() throws Exception {
        Activity main = organizations();
        // With no organization picked there is no QR code, and share does nothing.
        inviteMember(main);
        main.findViewById(R.id.scan_qrcode).performClick();
        AppDriver.idle();
        // Scan still opens the invitation page, as the page check after share confirms, but it
        // shows the organization_none message instead of a code.
        assertEquals(main.getString(R.string.organization_none), AppDriver.hud());
        main.findViewById(R.id.share_qrcode).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_invitation, AppDriver.page(main));
        // The file that share writes to, at the root of external storage. It must be absent here
        // and is read back later in the test.
        File image = new File(Environment.getExternalStorageDirectory(), "inviteQRCode.jpg");
        assertFalse(image.exists());
        // Two backs lead from invitation to add-member and from add-member to the tab, so that
        // inviteInto starts where it expects.
        back(main);
        back(main);

        inviteInto(main, "宏达施工集团");
        main.findViewById(R.id.scan_qrcode).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_invitation, AppDriver.page(main));
        assertEquals("邀请成员", ((TextView) main.findViewById(R.id.title_bar_name)).getText().toString());
        assertEquals("扫描二维码加入组织", ((TextView) main.findViewById(R.id.qrcode_title)).getText().toString());

        // The QR bitmap's pixels are copied into an int array and decoded with ZXing to recover
        // the link it encodes.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Only the prefix is fixed, the code after it may vary, and the link is the failure
        // message.
        assertTrue(link, link.startsWith("https://apps.example/web/invite?type=member&org=o2&code="));

        // Save asks for storage first and writes the image once granted. Storage was denied for
        // good before: the request is denied at once, the user is sent to the app's settings, and
        // the grant there writes and shares on return.
        main.findViewById(R.id.share_qrcode).performClick();
        AppDriver.idle();
        assertFalse(image.exists());
        // The dialog's positive button makes the permission request captured on the next lines.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Delivering PERMISSION_DENIED to the activity's callback stands for a permanent denial,
        // after which the app starts the settings screen.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // The grant comes before the result is delivered, so the app's check on return finds
        // storage allowed. RESULT_CANCELED shows that the result code does not decide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // No idle follows receiveResult, so the file must already have been written when the
        // result was handled.
        byte[] jpeg = Files.readAllBytes(image.toPath());
        assertEquals(500, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // The chooser wraps an ACTION_SEND of an image whose stream points at the saved file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/inviteQRCode.jpg"));
    }

    @Test
    public void invitingAContactMakesThemAMember() {
        Activity main = organizations();
        // The permission is granted before the tap, so no request is made, unlike in
        // deniedContactsAreNotRead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        inviteInto(main, "宏达施工集团");
        main.findViewById(R.id.invite_contact).performClick();
        AppDriver.idle();
        assertEquals(R.id.navigation_invite_contacts, AppDriver.page(main));
        // One row per contact, in the order the provider returned them.
        assertEquals(List.of("陈静", "王强"), rows(main));
        // 王强 is a member already.
        assertEquals(View.VISIBLE, row(main, "王强").findViewById(R.id.added_text).getVisibility());
        View chen = row(main, "陈静");
        // The number from the provider has its dash and space removed.
        assertEquals("13900000005", ((TextView) chen.findViewById(R.id.general_phone)).getText().toString());
        assertEquals(View.INVISIBLE, chen.findViewById(R.id.added_text).getVisibility());

        // Adding the first contact replaces its add button with the "added" mark.
        chen.findViewById(R.id.add_btn).performClick();
        AppDriver.idle(100);
        assertEquals(View.VISIBLE, row(main, "陈静").findViewById(R.id.added_text).getVisibility());
        assertEquals(View.INVISIBLE, row(main, "陈静").findViewById(R.id.add_btn).getVisibility());

        back(main);
        back(main);
        assertEquals(R.id.navigation_organization, AppDriver.page(main));
        search(main, "宏达");
        // The header count rises from 2 to 3, and the new member is listed last.
        assertEquals(List.of("宏达施工集团（3人）", "张伟", "王强", "陈静"), rows(main));
    }

    @Test
    public void deniedContactsAreNotRead() {
        Activity main = organizations();
        inviteInto(main, "华建设计院");
        main.findViewById(R.id.invite_contact).performClick();
        AppDriver.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AppDriver.idle();
        // Zero reads means the provider was never queried after the denial, and the app stays on
        // the add-member page.
        assertEquals(0, Contacts.reads);
        assertEquals(R.id.navigation_add_member, AppDriver.page(main));
    }
}
