/*
 * Declares what an app module offers its host: a synchronous string call, a fragment, showing that
 * fragment, and starting an activity.
 */
package com.brarevio.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface BNAppService {
    String callMethodSyncOfApp();

    Fragment obtainFragmentOfApp();

    void showFragment(FragmentManager fragmentManager);

    void startActivityOfApp(Context context);
}
