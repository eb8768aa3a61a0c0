/*
 * Callbacks for events raised from native code: file load success or failure, preload and download
 * progress, view and field-of-view changes, clicks and touches, annotation selection, keyboard
 * input sessions, popup notifications and generated screenshots.
 */
package com.brarevio.nativeinterface;

public interface OnJNIEventListener {
    void onFileLoadCompleted();
    void onFileLoadFailed(long errorCode);
    void onViewChanged();
    void onPreLoad(boolean success);
    void onDownload(long progress);
    boolean onKeyboardInputStart(final float[] rgba, float fontSize,long callbackId);
    boolean onKeyboardInputEnd(boolean succeeded);
    void onClick();
    void onTouchEnd();
    void onPopupNotification(long callbackId);
    void onAnnotationClick(String markupId);
    void onAnnotationDeselect(String markupId);
    void onFieldOfViewInteractionEnd();
    void onFieldOfViewInteraction(final float[] values);
    void onScreenshotGenerated(long nativeSnapshot,int w,int h);
}
