/*
 * Entry point of the native app. connect binds it to an Application with an environment code and a
 * cache-location choice, and disconnect undoes that. Components are fetched by type string and
 * tasks by id, and a UI view with page navigation is attached and detached.
 */
package com.brarevio.api;

import android.app.Application;
import android.view.View;

import com.brarevio.api.components.IBNComponent;
import com.brarevio.api.components.IBNTask;

public interface IBNNativeApp {
    void connect(Application application, int env, boolean cacheInExternalStorage);

    void disconnect();

    IBNComponent getComponent(String type);

    IBNTask getTaskByID(long id);

    void attachUIView(View mainView, IBNUIPageNavigation pageNavigation, String appData);

    void detachUIView();
}
