/*
 * Bridges the Java UI to the native BNAppCommon library: connect hands storage paths to
 * nativeInit, attachUIView gives native code a navigation adapter and records the host View, and
 * detachUIView and disconnect undo these steps. The attached View supplies resources and the UI
 * thread, so getResource, getString and runOnUIThread give null, an empty string or do nothing
 * while no View is attached. Page requests from native code become parameter objects chosen by
 * page type and are posted to the caller's IBNUIPageNavigation on the View's thread. Components
 * are built lazily by name, each receiving this object, and then cached; tasks get a new wrapper
 * per handle.
 */
package com.brarevio.clouddrawing;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import com.brarevio.api.IBNNativeApp;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComponent;
import com.brarevio.api.components.IBNTask;
import com.brarevio.clouddrawing.components.BNComChooseFilesImpl;
import com.brarevio.clouddrawing.components.BNComFileDetail;
import com.brarevio.clouddrawing.components.BNComFileManager;
import com.brarevio.clouddrawing.components.BNComFileSharingDetailImpl;
import com.brarevio.clouddrawing.components.BNComFileSharingFilesImpl;
import com.brarevio.clouddrawing.components.BNComFileSharingsImpl;
import com.brarevio.clouddrawing.components.BNComGlobalNavigation;
import com.brarevio.clouddrawing.components.BNComInspectionFilesImpl;
import com.brarevio.clouddrawing.components.BNComInspectionImpl;
import com.brarevio.clouddrawing.components.BNComInspectionProcessImpl;
import com.brarevio.clouddrawing.components.BNComIssueActivityImpl;
import com.brarevio.clouddrawing.components.BNComIssueDetailImpl;
import com.brarevio.clouddrawing.components.BNComIssuesImpl;
import com.brarevio.clouddrawing.components.BNComLoginImpl;
import com.brarevio.clouddrawing.components.BNComMemberChooseHandlerImpl;
import com.brarevio.clouddrawing.components.BNComMembersImpl;
import com.brarevio.clouddrawing.components.BNComOrganizationsImpl;
import com.brarevio.clouddrawing.components.BNComPriorityChooseHandlerImpl;
import com.brarevio.clouddrawing.components.BNComProjectSummaryImpl;
import com.brarevio.clouddrawing.components.BNComProjectsImpl;
import com.brarevio.clouddrawing.components.BNComTagChooseHandlerImpl;
import com.brarevio.clouddrawing.components.BNComTagsImpl;
import com.brarevio.clouddrawing.components.BNComTask;
import com.brarevio.clouddrawing.components.BNComUser;
import com.brarevio.clouddrawing.parameterobjects.BNImagePathListImp;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativeinterface.BNStringFormatter;

import java.io.File;
import java.util.HashMap;

public class BNNativeApp extends BNNativeHolder implements IBNNativeApp {
    static {
        // Loaded once when the class initialises, so the native methods declared at the bottom are
        // bound before any instance can call them.
        System.loadLibrary("BNAppCommon");
    }

    /**
     * Set by attachUIView and cleared by detachUIView; every UI-facing helper checks it or posts
     * through it.
     */
    private View mBindingView = null;
    /**
     * Keeps the object returned by nativeAttach for the attach period; nothing in this class reads
     * it back.
     */
    private Object mUINavigation;
    /**
     * Cache of components keyed by the names accepted in getComponent, so repeated lookups return
     * the same instance.
     */
    private HashMap<String, IBNComponent>   mComponents;

    /**
     * Returns null while no View is attached, so callers must handle a null Resources.
     */
    public Resources getResource() {
        if(mBindingView != null) {
            return mBindingView.getResources();
        }

        return null;
    }

    /**
     * Runnables passed while detached are dropped silently rather than queued for a later attach.
     */
    public void runOnUIThread(Runnable ui_thread_runnable) {
        if(mBindingView == null) {
            return;
        }

        mBindingView.post(ui_thread_runnable);
    }

    public BNNativeApp() {
        // Starts the native holder with a zero pointer, which connect treats as "not yet
        // initialised".
        super(0L);
        mComponents = new HashMap<>();
    }

    public void connect(Application app, int run_mode, boolean isRemote) {
        // A nonzero native pointer means initialisation already happened, so repeated connect
        // calls do nothing.
        if(mNativePtr != 0L) {
            return;
        }

        File folder = app.getFilesDir();

        String config_path = folder.getAbsolutePath();
        String home_path = "";
        File home_folder;

        // Remote mode keeps the home folder in app-specific external storage; if that storage is
        // unavailable the call returns without initialising the native side at all.
        if(isRemote) {
            home_folder = app.getExternalFilesDir("");

            if(home_folder == null) {
                return;
            }
        }
        else { // 使用app本地目录
            home_folder = app.getCacheDir();
        }

        home_path = home_folder.getAbsolutePath();
        // The config path is always the internal files directory, while the home path is passed as
        // the native asset path.
        nativeInit(run_mode, config_path, home_path);
    }

    public void disconnect() {
        nativeShutdown();
    }

    public void attachUIView(View binding_view, IBNUIPageNavigation uiNavigation, String theme) {
        // Assigned before nativeAttach because the adapter's callbacks read this field whenever
        // they run.
        mBindingView = binding_view;
        // The anonymous adapter is what native code calls; each callback re-posts to the View's
        // thread so the caller's navigation only ever runs there.
        mUINavigation = nativeAttach(new BNStringFormatter(this), theme, new IBNUIPageNavigation() {
            public void showPage(int page_type, long page_handle) {
                Object curParam = null;

                // 按页面类型创建对应的参数对象
                if (page_type == IBNUIPageNavigation.ImagePages) {
                    curParam = new BNImagePathListImp(page_handle);
                } else if (page_type == IBNUIPageNavigation.PriorityList) {
                    curParam = new BNComPriorityChooseHandlerImpl(page_handle, mBindingView.getContext());
                } else if (page_type == IBNUIPageNavigation.MemberList) {
                    curParam = new BNComMemberChooseHandlerImpl(page_handle);
                } else if (page_type == IBNUIPageNavigation.TagList) {
                    curParam = new BNComTagChooseHandlerImpl(page_handle);
                } else if (page_type == IBNUIPageNavigation.FileChooser) {
                    curParam = new BNComChooseFilesImpl(page_handle);
                } else if (page_type == IBNUIPageNavigation.CHOOSER) {
                    curParam = new BNComMemberChooseHandlerImpl(page_handle);
                }

                // The parameter object is built on the calling thread and captured in a final
                // local for the posted lambda; page types with no mapping leave it null and take
                // the two-argument showPage path.
                final Object handler = curParam;
                mBindingView.post(() -> {
                    if(handler != null) {
                        uiNavigation.showPage(page_type, page_handle, handler);
                    }
                    else {
                        uiNavigation.showPage(page_type, page_handle);
                    }
                });
            }

            // Required by the interface but unused by native callers of this adapter, so it is a
            // no-op.
            public void showPage(int page_type, long page_handle, Object param) {
                // 不做处理
            }

            public void showHUD(String hint_text) {
                mBindingView.post(() -> uiNavigation.showHUD(hint_text));
            }

            public void dismissPage(int page_type) {
                mBindingView.post(() -> uiNavigation.dismissPage(page_type));
            }
        });
    }

    public void detachUIView() {
        // The native side is detached first, then the View and navigation are dropped, after which
        // posted UI work and resource lookups are skipped.
        nativeDetach();
        mBindingView = null;
        mUINavigation = null;
    }

    /**
     * Lazily creates and caches a component for a known name; for example two calls with "files"
     * return the same BNComFileManager.
     */
    public IBNComponent getComponent(String name) {
        if(mComponents.containsKey(name)) {
            return mComponents.get(name);
        }

        IBNComponent new_component;

        switch(name) {
            case "nav":
                new_component = new BNComGlobalNavigation(this);
                break;
            case "login":
                new_component = new BNComLoginImpl(this);
                break;
            case "projects":
                new_component = new BNComProjectsImpl(this);
                break;
            case "projectd":
                new_component = new BNComProjectSummaryImpl(this);
                break;
            case "members":
                new_component = new BNComMembersImpl(this);
                break;
            case "tags":
                new_component = new BNComTagsImpl(this);
                break;
            case "files":
                new_component = new BNComFileManager(this);
                break;
            case "filed":
                new_component = new BNComFileDetail(this);
                break;
            case "organizations":
                new_component = new BNComOrganizationsImpl(this);
                break;
            case "issues":
                new_component = new BNComIssuesImpl(this);
                break;
            case "issuedetail":
                new_component = new BNComIssueDetailImpl(this);
                break;
            case "issueactivity":
                new_component = new BNComIssueActivityImpl(this);
                break;
            case "inspection":
                new_component = new BNComInspectionImpl(this);
                break;
            case "inspectionFiles":
                new_component = new BNComInspectionFilesImpl(this);
                break;
            case "inspectionProcess":
                new_component = new BNComInspectionProcessImpl(this);
                break;
            case "fileSharings":
                new_component = new BNComFileSharingsImpl(this);
                break;
            case "sharingDetail":
                new_component = new BNComFileSharingDetailImpl(this);
                break;
            case "fileSharingFiles":
                new_component = new BNComFileSharingFilesImpl(this);
                break;
            case "user":
                new_component = new BNComUser(this);
                break;
            default:
                new_component = null;
                break;
        }

        if(new_component != null) {
            mComponents.put(name, new_component);
        }
        else {
            // Unknown names return null and are not cached, so each later call with that name runs
            // the switch again.
            return null;
        }

        return new_component;
    }

    @Override
    public IBNTask getTaskByID(long handle) {
        // Unlike components, tasks are not cached: each call wraps the handle in a new BNComTask.
        BNComTask to_task;

        to_task = new BNComTask(handle);
        return to_task;
    }

    public String getString(int id) {
        // Stays empty when no View is attached, so callers get "" rather than null.
        String formatted_text = "";

        if(mBindingView != null) {
            formatted_text = mBindingView.getResources().getString(id);
        }

        return formatted_text;
    }

    private native void nativeInit(int run_mode, String config_path, String asset_path);
    private native void nativeShutdown();

    private native Object nativeAttach(Object formatter, String theme, IBNUIPageNavigation ui_navigation);
    private native void nativeDetach();
}
