/*
 * Runs the viewer inside a host activity: startActivity puts the document string in the launching
 * intent, and onCreate puts the viewer fragment in a new full-size container. When the viewer
 * reports VIEWER_READY, the document is read back from the intent and loaded on a background
 * thread.
 */
package com.brarevio.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarevio.api.IBNUIView;

public class BNViewerActivityHandler extends BNViewerImpl {
    private static final String EXTRA_DOC_OBJ = "exDocObj";

    private AppCompatActivity mActivity;

    public static void startActivity(Context context, Class<?> cls, String docObj) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_DOC_OBJ, docObj);

        context.startActivity(intent);
    }

    public BNViewerActivityHandler(IBNUIView ui) {
        // A null fragment makes the base class build a new BNViewerFragment.
        super(ui, null);
    }

    public void onDestroy() {
        mUIInterface.onDetach();
    }

    public void onCreate(AppCompatActivity activity, Bundle savedInstanceState) {
        mActivity = activity;

        // Setup container for UI view
        FrameLayout container = new FrameLayout(activity);
        // A generated id gives the fragment transaction a container to target.
        container.setId(View.generateViewId());
        activity.setContentView(container);

        // Load fragment
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A recreated activity gets back the old one's fragments, bound to a container, listeners
        // and extensions that are gone. They are dropped here, and the viewer starts afresh.
        if (savedInstanceState != null) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction restored = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                restored.remove(fragment);
            }
            restored.commitNow();
        }
        fragmentManager.beginTransaction().add(container.getId(), getFragment(), "viewer").commit();
    }

    @Override
    public void sendEvent(int eventId, MotionEvent motionEvent, Object param0, Object param1) {
        super.sendEvent(eventId, motionEvent, param0, param1);
        if (eventId == VIEWER_READY) {
            // Reading the intent and starting the load are done off the UI thread; VIEWER_READY is
            // still passed to the base class first, so the UI is attached.
            AsyncTask.execute(this::loadDocument);
        }
    }

    private void loadDocument() {
        Bundle extras = mActivity.getIntent().getExtras();
        // An intent with no extras has no document, so the activity is closed.
        if (extras == null) {
            mActivity.finish();
            return;
        }
        String docObj = extras.getString(EXTRA_DOC_OBJ, "");

        loadBmv(docObj);
    }
}
