/*
 * Links a UI implementation to a BNViewerFragment and answers viewer events by calling back into
 * that UI. It registers itself as a viewer listener and as the UI's extension manager.
 * getExtension builds extensions on demand from the fragment's current viewer and caches them by
 * id until VIEWER_DESTROY clears the cache. load and background calls are passed through the
 * fragment to its viewer.
 */
package com.brarevio.viewer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brarevio.api.BNFragment;
import com.brarevio.api.BNUINullView;
import com.brarevio.api.IBNExtensionManager;
import com.brarevio.api.IBNUIView;
import com.brarevio.api.extensions.BNComColorMode;
import com.brarevio.api.extensions.BNExtension;
import com.brarevio.sdk.utils.BNPreferenceHelper;
import com.brarevio.viewer.extensions.BNComColorModeImpl;
import com.brarevio.viewer.extensions.BNComLayerImpl;
import com.brarevio.viewer.extensions.BNComLayoutImpl;
import com.brarevio.viewer.extensions.BNComWalkImpl;
import com.brarevio.viewer.extensions.BNComZoomRectImpl;
import com.brarevio.viewer.extensions.BNExtensionDocumentImpl;
import com.brarevio.viewer.extensions.BNExtensionIssueListImpl;
import com.brarevio.viewer.extensions.BNExtensionMarkupImpl;
import com.brarevio.viewer.extensions.BNExtensionMeasureImpl;
import com.brarevio.viewer.extensions.BNExtensionSectionImpl;
import com.brarevio.viewer.extensions.BNExtensionSnapshotImpl;
import com.brarevio.viewer.listener.BNKeyboardInputRequest;
import com.brarevio.viewer.listener.BNViewerEventListener;

import java.util.HashMap;

public class BNViewerImpl implements BNViewerEventListener, IBNExtensionManager {

    /**
     * Always a BNViewerFragment: either built here or cast from the fragment passed in.
     */
    protected BNViewerFragment mViewerFragment;
    protected final IBNUIView mUIInterface;
    /**
     * Extensions cached by id, each built on the viewer that existed when it was first asked for.
     */
    protected HashMap<String, BNExtension> mExtensions = new HashMap<>();

    public BNViewerImpl(IBNUIView uiInterface, BNFragment fragment) {
        // A null UI is replaced with BNUINullView, so mUIInterface is never null.
        uiInterface = uiInterface == null ? new BNUINullView(): uiInterface;
        mUIInterface = uiInterface;
        mUIInterface.setExtensionManager(this);
        if (fragment == null) {
            mViewerFragment = new BNViewerFragment();
        } else {
            // The cast throws ClassCastException for any BNFragment that is not a
            // BNViewerFragment.
            mViewerFragment = (BNViewerFragment) fragment;
        }
        // Holds this object until the fragment's viewer exists, then the fragment hands it on.
        mViewerFragment.addEventListener(this);
    }

    public void addEventListener(BNViewerEventListener listener) {
        mViewerFragment.addEventListener(listener);
    }

    public void loadBmv(String docObj) {
        mViewerFragment.loadBmv(docObj);
    }

    public void setBackground(int topColor, int bottomColor) {
        // Needs the fragment's viewer, which exists only between onViewCreated and onDestroyView.
        mViewerFragment.getViewer().setBackground(topColor, bottomColor);
    }

    public BNFragment getFragment() {
        return mViewerFragment;
    }

    @Override
    public void sendEvent(int eventId, MotionEvent motionEvent, Object param0, Object param1) {
        switch (eventId) {
            case VIEWER_READY: {
                // The fragment's container view becomes the UI's host once the native viewer is
                // ready.
                mUIInterface.onAttach((FrameLayout) mViewerFragment.getView());
                break;
            }
            case VIEWER_DESTROY: {
                // Extensions built on the destroyed viewer go with it; a later lookup builds them
                // on the fragment's current viewer.
                mExtensions.clear();
                mUIInterface.onDetach();
                BNPreferenceHelper.release();
                break;
            }
            case FILE_PRE_LOAD: {
                // param0 is the boolean from onPreLoad: true restores the saved color mode, and
                // false applies the fixed gradient from on3DBackgroundSetting.
                if ((boolean) param0) {
                    BNComColorMode ext = (BNComColorMode) getExtension("bn_color_mode");
                    ext.restore();
                } else {
                    on3DBackgroundSetting();
                }
                mUIInterface.updateDocumentDescription();
                mUIInterface.showLoading();
                break;
            }
            case FILE_DOWNLOAD: {
                // The download length arrives as a Long; intValue keeps only its low 32 bits.
                mUIInterface.showDownloading(((Long) param0).intValue());
                break;
            }
            case FILE_LOAD_COMPLETE: {
                mUIInterface.updateOperationBar();
                break;
            }
            case VIEW_FILE_LOAD_FAIL: {
                mUIInterface.onLoadModelFail((Long) param0);
                break;
            }
            case VIEW_FIRST_FRAME_RENDER: {
                mUIInterface.onFirstRenderingFinished();
                break;
            }
            case VIEW_KEYBOARD_INPUT_START: {
                BNKeyboardInputRequest request = (BNKeyboardInputRequest) param0;
                // Unpacks the request built by BNViewer.onKeyboardInputStart: color as ARGB and
                // size already in dp.
                mUIInterface.onKeyboardInputStart(request.textColor, request.textSize, request.callback);
                break;
            }
        }
    }

    @Override
    public BNExtension getExtension(String uid) {
        // First lookup of an id builds and caches the extension; later lookups return the cached
        // one until VIEWER_DESTROY clears the map.
        if (!mExtensions.containsKey(uid)) {
            BNExtension extension = null;
            switch (uid) {
                case "brarevio_Snapshot": {
                    long addr = mViewerFragment.getViewer().getNativeSnapshot();
                    BNExtensionSnapshotImpl ins = new BNExtensionSnapshotImpl(addr, mViewerFragment.getViewer());
                    // The snapshot extension also listens to viewer events.
                    mViewerFragment.getViewer().addEventListener(ins);
                    extension = ins;
                    break;
                }
                case "brarevio_Markup": {
                    extension = new BNExtensionMarkupImpl(mViewerFragment.getViewer());
                    break;
                }
                case "bn_color_mode": {
                    extension = new BNComColorModeImpl(mViewerFragment.getViewer());
                    break;
                }
                case "bn_Walk": {
                    extension = new BNComWalkImpl(mViewerFragment.getViewer());
                    break;
                }
                case "bn_zoom_rect": {
                    extension = new BNComZoomRectImpl(mViewerFragment.getViewer());
                    break;
                }
                case "bn_layout": {
                    extension = new BNComLayoutImpl(mViewerFragment.getViewer());
                    break;
                }
                case "bn_Layer": {
                    extension = new BNComLayerImpl(mViewerFragment.getViewer());
                    break;
                }
                case "brarevio_Measure": {
                    long addr = mViewerFragment.getViewer().getNativeMeasure();
                    extension = new BNExtensionMeasureImpl(addr);
                    break;
                }
                case "brarevio_IssueList": {
                    extension = new BNExtensionIssueListImpl();
                    break;
                }
                case "brarevio_Section": {
                    long addr = mViewerFragment.getViewer().getNativeSection();
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached.
                    extension = new BNExtensionSectionImpl(addr, mViewerFragment.requireActivity());
                    break;
                }
                case "brarevio_documentInfo": {
                    long addr = mViewerFragment.getViewer().getNativeDocument();
                    extension = new BNExtensionDocumentImpl(addr);
                    break;
                }
            }
            // An unknown id is not cached and returns null, so each later lookup of it tries
            // again.
            if (extension != null) {
                mExtensions.put(uid, extension);
            } else {
                return null;
            }
            return extension;
        }
        return mExtensions.get(uid);
    }

    protected void on3DBackgroundSetting() {
        // Fixed top and bottom colors of the background gradient; the method is protected so
        // subclasses can supply others.
        int topColor = Color.rgb(67, 148, 212);
        int baseColor = Color.rgb(120, 166, 93);
        mViewerFragment.getViewer().setBackground(topColor, baseColor);
    }
}
