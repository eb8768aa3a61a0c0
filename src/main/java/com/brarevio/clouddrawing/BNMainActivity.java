/*
 * Hosts the navigation screen and hands itself, as IBNUIPageNavigation, to the native app from
 * BNApplication, which then opens and closes pages through showPage and dismissPage. onCreate
 * attaches the container view, wires the bottom bar to the NavController, and reports tab changes
 * and back presses to the global-navigation component looked up under "nav". showPage turns a
 * target constant plus a handle into a NavController action with a Bundle, a dialog kept in a
 * field, or another activity. dismissPage undoes each by dismissing the stored dialog or
 * navigating up. The activity also shows a HUD and a download prompt, and hides the soft keyboard
 * on taps outside a focused EditText.
 */
package com.brarevio.clouddrawing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComChooseFiles;
import com.brarevio.api.components.IBNComFileDetail;
import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.api.components.IBNComMemberChooseHandler;
import com.brarevio.api.components.IBNComOutsideAppAssist;
import com.brarevio.api.components.IBNComPriorityChooseHandler;
import com.brarevio.api.components.IBNComTagChooseHandler;
import com.brarevio.api.components.IBNTask;
import com.brarevio.api.parameterobjects.BNImagePathList;
import com.brarevio.clouddrawing.ui.fileShareDetail.BNFragmentAddSharingMember;
import com.brarevio.clouddrawing.ui.fileShareDetail.BNFragmentSharing;
import com.brarevio.clouddrawing.ui.gallery.BNGallery;
import com.brarevio.clouddrawing.ui.issuedetail.BNFragmentMemberChoose;
import com.brarevio.clouddrawing.ui.issuedetail.BNFragmentPriorityChoose;
import com.brarevio.clouddrawing.ui.issuedetail.BNFragmentTagChoose;
import com.brarevio.sdk.utils.BNPermissionChecker;
import com.brarevio.sdk.view.BNAlertView;
import com.brarevio.sdk.view.BNAnchorOptions;
import com.brarevio.sdk.view.BNHUDView;
import com.brarevio.sdk.view.BNMessageBox;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;

public class BNMainActivity extends AppCompatActivity implements IBNUIPageNavigation {
    /**
     * mMemberDF, mTagDF and mPriorityDF hold the chooser dialogs opened for MemberList, TagList
     * and PriorityList; dismissPage dismisses the matching one and resets it to null.
     */
    private DialogFragment mMemberDF = null;
    private DialogFragment mTagDF = null;
    private DialogFragment mPriorityDF = null;
    /**
     * Download prompt from showWaitingDownload; dismissPage closes it for either WAITING_BASIC or
     * WAITING_DOWNLOAD.
     */
    private BNAlertView mAlert = null;
    /**
     * Member chooser for the CHOOSER target, kept apart from mMemberDF so the two targets are
     * dismissed independently although both use BNFragmentMemberChoose.
     */
    private DialogFragment mChooseMember = null;
    private BNOnKeyDownListener mOnKeyDownListener;
    /**
     * Controller of nav_host_fragment, used for every showPage action except FILE_SUBFOLDER, which
     * goes through the nested files host.
     */
    private NavController mNavController;
    private BNHUDView mHUD = null;
    /**
     * addMember and createSharing hold the sharing dialogs opened for ADD_SHARING_MEMBER and
     * CreateFileSharing.
     */
    private DialogFragment addMember = null;
    private DialogFragment createSharing = null;
    /**
     * Folder last opened through FILE_BROWSER or FILE_SUBFOLDER; null until one of them runs, and
     * left unchanged by FileChooser.
     */
    private Long folderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 适配状态栏，主题全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Attaching has to follow setContentView, since the container view handed to the native
        // app must already exist.
        View decorView = findViewById(R.id.container);
        // Locale.toString form, language and country joined by an underscore such as en_US.
        String locale = Locale.getDefault().toString();
        BNApplication app = (BNApplication) getApplication();
        // Passes this activity as the page navigator; onDestroy detaches it again.
        app.getNative().attachUIView(decorView, this, locale);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_page_login,
                R.id.navigation_gallery,

                R.id.navigation_project_summary,
                R.id.navigation_news,
                R.id.navigation_projects,
                R.id.navigation_workbench,
                R.id.navigation_document,
                R.id.navigation_application,
                R.id.navigation_issue_detail,
                R.id.navigation_inspection_detail,
                R.id.navigation_choose_member,
                R.id.navigation_choose_tag,
                R.id.navigation_choose_priority,
                R.id.navigation_organization,
                R.id.navigation_add_member,
                R.id.navigation_pick_organization,
                R.id.navigation_invitation,
                R.id.navigation_invite_contacts,
                R.id.navigation_sharing_list,
                R.id.navigation_discovery)
                .build();
        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Hides the bottom bar on login, detail, chooser, inspection, sharing and similar pages
        // and shows it elsewhere; the project summary case is listed explicitly but behaves like
        // the default.
        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            int id = destination.getId();
            switch (id) {
                case R.id.navigation_project_summary:
                    navView.setVisibility(View.VISIBLE);
                    break;
                case R.id.navigation_page_login:
                case R.id.navigation_page_password:
                case R.id.navigation_gallery:
                case R.id.navigation_projects:
                case R.id.navigation_files_browser:
                case R.id.navigation_issues:
                case R.id.navigation_issue_detail:
                case R.id.navigation_inspection_detail:
                case R.id.navigation_inspection_publish:
                case R.id.navigation_inspection_pass:
                case R.id.navigation_inspection_reject:
                case R.id.navigation_choose_member:
                case R.id.navigation_choose_tag:
                case R.id.navigation_choose_priority:
                case R.id.navigation_add_member:
                case R.id.navigation_pick_organization:
                case R.id.navigation_invitation:
                case R.id.navigation_invite_contacts:
                case R.id.navigation_file_sharing:
                case R.id.navigation_share_display:
                case R.id.navigation_share_add_member:
                case R.id.navigation_share_more:
                case R.id.navigation_sharing_list:
                case R.id.navigation_inspection:
                    navView.setVisibility(View.GONE);
                    break;
                default:
                    navView.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // setupWithNavController installs its own item-selected listener; the custom listener set
        // below replaces it, which is why that listener calls onNavDestinationSelected itself.
        NavigationUI.setupWithNavController(navView, mNavController);
        // A null tint list keeps the icons' own colours instead of tinting them.
        navView.setItemIconTintList(null);

        // Only reselecting the project summary item is forwarded, as tab 0; reselecting any other
        // item does nothing.
        navView.setOnNavigationItemReselectedListener(item -> {
            int tab = -1;
            if (item.getItemId() == R.id.navigation_project_summary) {
                tab = 0;
            }
            // 切到相同tab时通知导航组件
            if (tab == -1)
                return;
            IBNComGlobalNavigation globalNav = (IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav");
            globalNav.onSelectItemAgain(tab);
        });

        navView.setOnNavigationItemSelectedListener(item -> {
            int tab = -1;

            IBNComGlobalNavigation globalNav = (IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav");

            // Listed items map to tab indices 0 to 4, for example the document item gives 1; any
            // other item leaves -1, which becomes 5.
            switch (item.getItemId()) {
                case R.id.navigation_application:
                    tab = 2;
                    break;
                case R.id.navigation_discovery:
                    tab = 4;
                    break;
                case R.id.navigation_document:
                    tab = 1;
                    break;
                case R.id.navigation_organization:
                    tab = 3;
                    break;
                case R.id.navigation_project_summary:
                    tab = 0;
                    break;
            }

            if (tab == -1) {
                tab = 5;
            }

            // The global navigation is told about the tab before navigating, and the returned
            // boolean decides whether the bar marks the item selected.
            globalNav.activateTab(tab);
            return NavigationUI.onNavDestinationSelected(item, mNavController);
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is left entirely to the global-navigation component; unlike onBackPressed
        // there is no fallback when it returns false.
        IBNComGlobalNavigation globalNav = (IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav");
        return globalNav.onClickBack();
    }

    @Override
    protected void onDestroy() {

        // Mirrors the attachUIView call in onCreate and runs before super.onDestroy.
        BNApplication app = (BNApplication) getApplication();
        app.getNative().detachUIView();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        IBNComGlobalNavigation globalNav = (IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav");
        // The global navigation gets the first chance to handle back; the default handling runs
        // only when it returns false.
        if (!globalNav.onClickBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Fragments' own requests are answered by super; BNPermissionChecker's by its callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityCompat.OnRequestPermissionsResultCallback callback = BNPermissionChecker.instance()
                .getRequestPermissionsResultCallback(requestCode);
        // When no callback is found for this request code, only the super call above handles the
        // result.
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the system-settings request code reaches the permission checker; other results go
        // to super alone.
        if (requestCode == BNPermissionChecker.REQUEST_SYS_SETTING) {
            BNPermissionChecker.instance().onActivityResult(this, requestCode);
        }
    }

    @Override
    public void showPage(int target, long handle) {
        // Overload for targets that need no extra object.
        showPage(target, handle, null);
    }

    @Override
    public void showPage(int target, long handle, Object object) {
        NavController navController = mNavController;
        // -1 means no navigation: dialog, alert and activity targets return early, and targets
        // without a case keep -1, so the final check skips navigate.
        int action = -1;
        Bundle bundle = null;
        // handle is a folder id for FILE_BROWSER and FILE_SUBFOLDER, a task id for WAITING_DOWNLOAD,
        // a file id for BNVIEWER, OUTSIDE_CHOOSER and PDF_VIEWER, and a chooser id for FileChooser;
        // other targets ignore it.
        switch (target) {
            case PROJECT_DETAIL:
                action = R.id.action_goto_project_detail;
                break;

            case LOGIN:
                action = R.id.action_goto_login;
                break;

            case PROJECT_SUMMARY:
                action = R.id.action_goto_project_summary;
                break;

            case PASSWORD_RESET:
                action = R.id.action_goto_password_reset;
                break;

            case PROJECT_LIST:
                action = R.id.action_goto_project_list;
                break;

            case IssueDetail:
                action = R.id.action_goto_issue_detail;
                break;

            case MemberList: {
                // object must be the matching handler type for the target; any other type fails
                // here with ClassCastException.
                IBNComMemberChooseHandler handler = (IBNComMemberChooseHandler) object;
                mMemberDF = BNFragmentMemberChoose.show(getSupportFragmentManager(), handler);
                return;
            }

            case TagList: {
                IBNComTagChooseHandler handler = (IBNComTagChooseHandler) object;
                mTagDF = BNFragmentTagChoose.show(getSupportFragmentManager(), handler);
                return;
            }

            case PriorityList: {
                IBNComPriorityChooseHandler handler = (IBNComPriorityChooseHandler) object;
                mPriorityDF = BNFragmentPriorityChoose.show(getSupportFragmentManager(), handler);
                return;
            }

            case InspectionDetail:
                action = R.id.action_goto_inspection_detail;
                break;

            case ProcessPublish:
                action = R.id.action_goto_inspection_publish;
                break;

            case ProcessPass:
                action = R.id.action_goto_inspection_pass;
                break;

            case ProcessReject:
                action = R.id.action_goto_inspection_reject;
                break;

            case ImagePages: // pass an image list object instead of a dir
            {
                action = R.id.action_go_gallery;
                // object must be a BNImagePathList, whose items, descriptions and defaultIndex
                // become the gallery's arguments; handle is not used.
                BNImagePathList imagePathList = (BNImagePathList) object;
                bundle = BNGallery.newBundle(imagePathList.items, imagePathList.descriptions, imagePathList.defaultIndex);
            }
            break;

            case ISSUES:
                action = R.id.action_goto_issues;
                break;

            case FILE_BROWSER:
                action = R.id.action_goto_files_browser;
                // The folder ID is both passed to the browser page and remembered in folderId.
                bundle = new Bundle();
                bundle.putLong("folder_id", handle);
                folderId = handle;
                break;

            case INSPECTIONS:
                action = R.id.action_goto_inspection;
                break;
            // Reuses the file browser page in choose mode, starting at the chooser's root folder
            // and passing handle, the chooser ID, as choose_files_id.
            case FileChooser: {
                IBNComChooseFiles handler = (IBNComChooseFiles) object;
                action = R.id.action_goto_files_browser;
                bundle = new Bundle();
                bundle.putLong("folder_id", handler.getRootFolder());
                bundle.putLong("choose_files_id", handle);
                bundle.putBoolean("choose_files", true);
                break;
            }
            case FILE_SUBFOLDER:
                action = R.id.action_goto_sub_folder;
                bundle = new Bundle();
                bundle.putLong("folder_id", handle);

                // 子目录在文件页内嵌的导航中打开
                NavController nestedNav = Navigation.findNavController(findViewById(R.id.files_nav_host_fragment));
                // Switching navController makes the final navigate act on the nested graph, so the
                // files page with its nested host must be on screen when this target is requested.
                navController = nestedNav;
                folderId = handle;
                break;
            case FILE_DETAIL:
                action = R.id.action_goto_file_detail;
                break;

            case OUTSIDE_CHOOSER:
                viewFileOutside(handle);
                return;

            case WAITING_DOWNLOAD:
                showWaitingDownload(handle);
                return;
            case CreateFileSharing:
                // A fresh dialog is built on each call and overwrites the field, so dismissPage
                // closes only the most recent one.
                createSharing = new BNFragmentSharing();
                createSharing.show(getSupportFragmentManager(), "createSharing");
                return;
            case ADD_SHARING_MEMBER:
                addMember = new BNFragmentAddSharingMember();
                addMember.show(getSupportFragmentManager(), "addMember");
                return;
            case ReceiverSharing:
                action = R.id.action_goto_share_display;
                break;

            case FileSharingDetail:
                action = R.id.action_goto_share_more;
                break;

            case BNVIEWER:
                startBNViewer(handle);
                return;
            case PDF_VIEWER:
                startPDFViewer(handle);
                return;
            case CHOOSER:
                mChooseMember = BNFragmentMemberChoose.show(getSupportFragmentManager(), (IBNComMemberChooseHandler) object);
                return;
            case PickOrganization:
                action = R.id.action_goto_pick_organization;
                break;
            case AddMembers:
                action = R.id.action_goto_add_member;
                break;
            case Invitation:
                action = R.id.action_goto_invitation;
                break;
            case InviteContacts:
                action = R.id.action_goto_invite_contacts;
                break;
            case SHARES:
                action = R.id.action_goto_sharing_list;
                break;
        }

        // Resource IDs are positive, so this skips only the -1 left by targets that do not
        // navigate.
        if (action > 0) {
            navController.navigate(action, bundle);
        }
    }

    @Override
    public void showHUD(String message) {
        // Only one HUD at a time: the previous one is dismissed before the new one is stored.
        if (null != mHUD) {
            mHUD.dismiss();
        }

        BNHUDView hud = new BNHUDView(R.style.HUDAnimationAlpha, null);

        // Anchored to the bottom of the container and shown for the long duration.
        BNAnchorOptions options = new BNAnchorOptions(null, BNAnchorOptions.ALIGN_BOTTOM);
        options.duration = BNHUDView.DURATION_LONG;
        hud.show(findViewById(R.id.container), options, message, true);
        mHUD = hud;
    }

    @Override
    public void dismissPage(int target) {
        // Each dialog case dismisses the fragment stored by showPage, clears the field, and does
        // nothing if none is open; LOGIN and targets without a case navigate up on the top-level
        // controller.
        switch (target) {
            case FILE_SUBFOLDER: {
                View fragment = findViewById(R.id.files_nav_host_fragment);
                // If the nested controller cannot be found, for example because the files page is
                // no longer shown, the exception is printed and ignored.
                try {
                    NavController nestedNav = Navigation.findNavController(fragment);
                    nestedNav.navigateUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;

            case LOGIN:
                mNavController.navigateUp();
                return;

            case MemberList:
                if (null != mMemberDF) {
                    mMemberDF.dismiss();
                    mMemberDF = null;
                }
                return;

            case TagList:
                if (null != mTagDF) {
                    mTagDF.dismiss();
                    mTagDF = null;
                }
                return;

            case PriorityList:
                if (null != mPriorityDF) {
                    mPriorityDF.dismiss();
                    mPriorityDF = null;
                }
                return;

            // Both waiting targets share the single mAlert.
            case WAITING_BASIC: // fallthru
            case WAITING_DOWNLOAD:
                if (null != mAlert) {
                    mAlert.dismiss();
                    mAlert = null;
                }
                return;
            case CreateFileSharing:
                if (null != createSharing) {
                    createSharing.dismiss();
                    createSharing = null;
                }
                return;
            case ADD_SHARING_MEMBER:
                if (null != addMember) {
                    addMember.dismiss();
                    addMember = null;
                }
                return;
            case CHOOSER:
                if (null != mChooseMember) {
                    mChooseMember.dismiss();
                    mChooseMember = null;
                }

                return;
            default:
                mNavController.navigateUp();
                return;
        }
    }

    private void startBNViewer(long id) {
        // Gets the file-detail component registered as "filed", asks it for the viewer assist of
        // this file ID, and starts BNViewerActivity with that assist's document object.
        IBNComFileDetail fileDetail = (IBNComFileDetail) BNApplication.getApp().getNative().getComponent("filed");
        BNViewerActivity.startActivity(this, fileDetail.getViewerAssistByID(id).getDocumentObject());

    }

    private void viewFileOutside(long id) {
        IBNComFileDetail fileDetail = (IBNComFileDetail) BNApplication.getApp().getNative().getComponent("filed");
        // Opening is handed to the outside-app assist for this file ID, with this activity as
        // context.
        IBNComOutsideAppAssist outsideAppAssist = fileDetail.getOutsideAppAssistByID(id);
        outsideAppAssist.view(BNMainActivity.this);
    }

    private void startPDFViewer(long id) {
        IBNComFileDetail fileDetail = (IBNComFileDetail) BNApplication.getApp().getNative().getComponent("filed");
        IBNComOutsideAppAssist outsideAppAssist = fileDetail.getOutsideAppAssistByID(id);
        // The PDF viewer gets only the file's name and path, both taken from the outside-app
        // assist.
        String name = outsideAppAssist.getName();
        String path = outsideAppAssist.getPath();
        BNPDFViewerActivity.startActivity(this, name, path);
    }


    private void showWaitingDownload(long id) {
        // Any earlier prompt is dismissed first so only one download prompt is open.
        if (null != mAlert) {
            mAlert.dismiss();
        }

        // Both button lambdas capture this task: the cancel button calls cancel on it, the
        // background button calls runInBackground.
        IBNTask task = BNApplication.getApp().getNative().getTaskByID(id);
        mAlert = BNMessageBox.popupConfirmBox(this,
                R.string.downloading_title, R.string.downloading_tips,
                R.string.general_cancel, (dialogInterface, i) -> task.cancel(),
                R.string.background, (dialogInterface, i) -> task.runInBackground());
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setOnKeyDownListener(BNOnKeyDownListener listener) {
        mOnKeyDownListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener returning true consumes the key; otherwise the default handling runs.
        if (mOnKeyDownListener != null) {
            if (mOnKeyDownListener.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    // get touch event.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击输入框以外的区域时收起键盘，点击输入框本身则保留事件
            View v = getCurrentFocus();
            // The tap that hides the keyboard is consumed and not passed to the views; if nothing
            // was hidden, the event goes on to super as usual.
            if (isShouldHideKeyboard(v, ev)) {
                if (hideKeyboard(v.getWindowToken())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // True only when the focused view is an EditText and the tap lies outside its bounds in
        // window coordinates.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // For an EditText at window position (100, 200) sized 300 by 50 the box is left 100,
            // right 400, top 200, bottom 250; a tap at (50, 220) is outside and gives true, one at
            // (150, 220) gives false. The comparisons are strict, so a tap exactly on an edge
            // counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private boolean hideKeyboard(IBinder token) {
        // A null token, which a view not attached to a window returns, hides nothing and gives
        // false.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * Returns the folder from the last FILE_BROWSER or FILE_SUBFOLDER showPage call, or null if
     * neither has run.
     */
    public Long getFolderId() {
        return folderId;
    }
}
