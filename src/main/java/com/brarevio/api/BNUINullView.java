/*
 * Implementation of IBNUIView in which every callback has an empty body. It can be passed wherever
 * an IBNUIView is required when no UI should react to engine events. It holds no state, so attach,
 * detach and message calls may arrive in any order.
 */
package com.brarevio.api;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BNUINullView implements IBNUIView{
    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void setExtensionManager(final IBNExtensionManager extensionManager) {

    }

    /**
     * Keeps no reference to uiLayer, so nothing is added to the layer and onDetach has nothing to
     * release.
     */
    @Override
    public void onAttach(final FrameLayout uiLayer) {

    }
    @Override
    public void onDetach() {

    }

    @Override
    public void onBeginInteractions() {

    }
    ////////////////////////////////////////////////////////////////////////////
    // Message Handling
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void showLoading() {

    }

    /**
     * The progress value is ignored, so no range is checked here.
     */
    @Override
    public void setLoadingProgress(final int progress) {

    }

    @Override
    public void onFirstRenderingFinished() {

    }

    /**
     * Click events are dropped, so a tap on the model produces no UI response through this view.
     */
    @Override
    public void onModelClick(final MotionEvent event, final String handlerId, final String nodeId) {

    }

    @Override
    public void onPartSelected(final String partId) {

    }

    @Override
    public void onPartsSelected(final long[] partIds) {

    }

    @Override
    public void onUpdateLayer(final String layerCategory) {

    }

    /**
     * A failed layer fetch is swallowed here: nothing is shown and nothing is retried.
     */
    @Override
    public void onFetchingLayersFailed(final int errorCode, final String message) {

    }

    /**
     * Parameter names differ from those in IBNUIView, but Java matches overrides by position and
     * type only.
     */
    @Override
    public void onFetchingLayersSuccess(final long modelID, final int layerCount, final boolean isAllChecked) {

    }

    @Override
    public void onFetchingPartsFailed(final int errorCode, final String message) {

    }

    /**
     * The Bundle is not read, so its contents do not matter to this view.
     */
    @Override
    public void onFetchingPartsSuccess(final long modelID, final Bundle data) {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onInfoClicked(final String infoJsonStr, final int index) {

    }

    @Override
    public void showDownloading(final int progress) {

    }


    @Override
    public void onLoadModelCancel() {

    }

    /**
     * errorCode is a boxed Long that may be null; the empty body never dereferences it.
     */
    @Override
    public void onLoadModelFail(final Long errorCode) {

    }

    /**
     * callback is never invoked, so a caller waiting on callWithString gets no text from this
     * view.
     */
    @Override
    public void onKeyboardInputStart(final int textColor, final float textSize, final BNCallback callback) {

    }

    /**
     * The success flag is ignored; no keyboard state is kept to close.
     */
    @Override
    public void onKeyboardInputEnd(final boolean succeeded) {

    }

    @Override
    public void existFullScreen() {

    }

    @Override
    public void updateOperationBar() {

    }

    @Override
    public void updateDocumentDescription() {

    }
}
