/*
 * Callback contract between the rendering engine and a UI layer. The view receives an extension
 * manager, is attached to a FrameLayout and detached again, and in between gets loading and
 * download progress, model clicks and part selection, results of layer and part fetches,
 * model-load outcomes, and keyboard input requests. Implementations must accept these calls on the
 * thread the engine uses.
 */
package com.brarevio.api;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public interface IBNUIView {

    void setExtensionManager(IBNExtensionManager extensionManager);

    /**
     * uiLayer is the FrameLayout the view is attached to until onDetach is called.
     */
    void onAttach(final FrameLayout uiLayer);

    void onDetach();

    void onBeginInteractions();
    ////////////////////////////////////////////////////////////////////////////
    // Message Handling
    ////////////////////////////////////////////////////////////////////////////

    void showLoading();

    void setLoadingProgress(int percent);

    void onFirstRenderingFinished();

    void onModelClick(MotionEvent event, String pickId, String nodeId);

    void onPartSelected(String partID);

    /**
     * Several parts arrive as raw long ids, while a single part arrives as a String id.
     */
    void onPartsSelected(long[] otherIds);

    void onUpdateLayer(String layName);

    /**
     * Layer and part fetches each report failure with an int code and a message, and success with
     * the model id plus data.
     */
    void onFetchingLayersFailed(int errorCode, String msg);

    void onFetchingLayersSuccess(long objID, int type, boolean hasLayer);

    void onFetchingPartsFailed(int errorCode, String msg);

    void onFetchingPartsSuccess(long ogbID, Bundle data);

    void onDoubleTap();

    void onInfoClicked(String infoJsonStr, int index);

    void showDownloading(int progress);

    void onLoadModelCancel();

    /**
     * errorCode is a boxed Long, so an implementation must allow for null.
     */
    void onLoadModelFail(final Long errorCode);

    /**
     * The callback's only way to return text is callWithString; onKeyboardInputEnd then reports
     * whether input succeeded.
     */
    void onKeyboardInputStart(final int textColor, final float textSize, final BNCallback callback);

    void onKeyboardInputEnd(final boolean succeeded);

    void existFullScreen();

    void updateOperationBar();

    void updateDocumentDescription();
}
