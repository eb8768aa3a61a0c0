/*
 * Owns the BNViewer for one fragment view: the viewer is created in onViewCreated and destroyed in
 * onDestroyView. Its timer follows onResume and onPause, and system memory callbacks become native
 * memory warnings. Listeners and a document that arrive before the viewer exists are held in
 * mListeners and the fragment arguments, then handed over in createViewer.
 */
package com.brarevio.viewer;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brarevio.api.BNFragment;
import com.brarevio.viewer.listener.BNViewerEventListener;

import java.util.ArrayList;

public class BNViewerFragment extends BNFragment implements ComponentCallbacks2 {
    private static final String ARGS_DOC_OBJ = "ARGS_DOC_OBJ";

    private BNViewer mViewer = null;
    /**
     * Listeners added before the viewer exists wait here; createViewer hands them over and empties
     * the list.
     */
    private ArrayList<BNViewerEventListener> mListeners = new ArrayList<>();

    public BNViewerFragment() {
        setHasOptionsMenu(true);
    }

    void addEventListener(BNViewerEventListener listener) {
        if (mViewer != null)
            mViewer.addEventListener(listener);
        else
            mListeners.add(listener);
    }

    public BNViewer getViewer() {
        return mViewer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout viewContainer = new FrameLayout(context);
        if (mViewer != null) {
            viewContainer.addView(mViewer);
        }
        viewContainer.setId(View.generateViewId());
        return viewContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The viewer is built only once the container view exists, since it is added to that view.
        createViewer((FrameLayout) getView());
    }

    @Override
    public void onDestroyView() {
        destroyView();
        if (getActivity() != null) {
            // Matches the registration in onActivityCreated.
            getActivity().unregisterComponentCallbacks(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewer != null) {
            // Starts the native message loop again; it was stopped in onPause.
            mViewer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewer != null) {
            mViewer.pause();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && getView() != null) {
            // Memory callbacks go to onLowMemory and onTrimMemory; the system UI is hidden in a
            // posted step, after the view is attached.
            getActivity().registerComponentCallbacks(this);
            Window window = getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getView().post(this::hide);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mViewer.onMemoryWarning(10);
        Log.d("Brarevio", "onLowMemory ");
    }

    @Override
    public void onTrimMemory(int level) {
        // Each running trim level has its own warning code; any other level, such as one sent when
        // the UI is hidden or the app is in the background, sends 12.
        if (level == TRIM_MEMORY_RUNNING_MODERATE) {
            mViewer.onMemoryWarning(4);
        } else if (level == TRIM_MEMORY_RUNNING_LOW) {
            mViewer.onMemoryWarning(6);
        } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mViewer.onMemoryWarning(10);
        } else {
            mViewer.onMemoryWarning(12);
        }
        Log.d("Brarevio", "Memory warning " + level);
    }

    void loadBmv(String docObj) {
        // Without an activity the document goes into the fragment arguments, and createViewer
        // loads it from there.
        if (getActivity() == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARGS_DOC_OBJ, docObj);
            setArguments(bundle);
        } else
            mViewer.loadBmv(docObj);
    }

    private void destroyView() {
        if (mViewer == null) {
            return;
        }
        mViewer.destroy();
        // Cleared so that a later createViewer builds a new viewer instead of returning early.
        mViewer = null;
        if (getView() != null) {
            ((FrameLayout) getView()).removeAllViews();
        }
    }

    private void createViewer(FrameLayout parentView) {
        if (mViewer != null) {
            return;
        }

        mViewer = new BNViewer(getActivity());
        // Held listeners are handed over before start, then the buffer is emptied so they are not
        // added twice.
        for (BNViewerEventListener listener : mListeners) {
            mViewer.addEventListener(listener);
        }
        mViewer.start();
        mListeners.clear();
        // A document asked for before the fragment was attached waits in the arguments.
        if (getArguments() != null) {
            mViewer.loadBmv(getArguments().getString(ARGS_DOC_OBJ));
        }

        parentView.addView(mViewer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void hide() {
        View view = getView();
        if (view == null) {
            return;
        }
        // Immersive sticky mode keeps the navigation and status bars hidden, showing them only
        // briefly after a swipe.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    static {
        // Loads the native library once, when this class is first initialized; BNViewer objects
        // are created by this fragment, so the library is loaded before their native calls.
        System.loadLibrary("BNViewer");
    }
}
