/*
 * Acts as the app entry point without a backend. Attaching a UI view stores its navigation and
 * posts a delayed message that opens the login page. Components are created on demand and cached
 * by type string, so each one keeps the navigation that was current when it was first requested.
 * connect and detachUIView do nothing, and disconnect only clears the stored navigation.
 */
package com.brarevio.api.mock;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevio.api.IBNNativeApp;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComponent;
import com.brarevio.api.components.IBNTask;

import java.util.HashMap;

public class BNNativeAppMock implements IBNNativeApp {
    /**
     * The handler binds to the Looper of the thread that loads this class. Each message carries
     * the page in what and the navigation in obj; arg1 of 1 shows the page and any other value
     * dismisses it.
     */
    private static final Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IBNUIPageNavigation navigation = (IBNUIPageNavigation)msg.obj;
            if (msg.arg1 == 1) navigation.showPage(msg.what, 0);
            else navigation.dismissPage(msg.what);
        }
    };

    private IBNUIPageNavigation mUINavigation;

    private HashMap<String, IBNComponent> mComponents = new HashMap<>();

    @Override
    public void connect(Application app, int env, boolean cacheInExternalStorage) {
    }

    private void showLoginIfNeeded() {
        // The message runs about 200 ms later, after attachUIView has returned. It uses the
        // navigation captured in obj even if disconnect clears the field in the meantime.
        Message message = sHandler.obtainMessage();
        message.what = IBNUIPageNavigation.LOGIN;
        message.obj = mUINavigation;
        message.arg1 = 1;
       sHandler.sendMessageDelayed(message, 200);
    }

    @Override
    public void disconnect() {
        mUINavigation = null;
    }

    @Override
    public void attachUIView(View view, IBNUIPageNavigation navigation, String param) {
        mUINavigation = navigation;
        showLoginIfNeeded();
    }

    @Override
    public void detachUIView() {}

    @Override
    public IBNComponent getComponent(String type) {
        // Each type is created at most once. Unknown types return null and are not cached, so they
        // are looked up again on every call.
        if (mComponents.containsKey(type)) {
            return mComponents.get(type);
        }

        IBNComponent component = null;
        switch (type) {
            case "login":
                component = new BNComLoginMock(mUINavigation);
                break;
            case "projects":
                component = new BNComProjectsMock(mUINavigation);
                break;
            case "files":
                component = new BNComFileManagerMock();
                break;
            case "filed":
                component = new BNComFileDetailMock(mUINavigation);
                break;
            case "issues":
                component = new BNComIssuesMock();
                break;
            case "nav":
                component = new BNComGlobalNavigationMock();
                break;
            case "user":
                component = new BNComUserMock();
                break;
        }
        if (component!= null){
            mComponents.put(type, component);
            return component;
        }
        return null;
    }

    @Override
    public IBNTask getTaskByID(long id) {
        return new IBNTask() {
            @Override
            public void runInBackground() {

            }

            @Override
            public void cancel() {

            }
        };
    }
}
