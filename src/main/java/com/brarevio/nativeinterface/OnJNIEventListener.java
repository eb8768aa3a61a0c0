package com.brarevio.nativeinterface;

/**
 * Callbacks for viewer events. Only the two keyboard methods return a value to the code that
 * raises them.
 */
public interface OnJNIEventListener {
    void onFileLoadCompleted();
    void onFileLoadFailed(long handler);
    void onViewChanged();
    void onPreLoad(boolean success);
    void onDownload(long of);
    boolean onKeyboardInputStart(final float[] pos, float FontSize,long of);
    boolean onKeyboardInputEnd(boolean of);
    void onClick();
    void onTouchEnd();
    void onPopupNotification(long of);
    void onAnnotationClick(String of);
    void onAnnotationDeselect(String of);
    void onFieldOfViewInteractionEnd();
    void onFieldOfViewInteraction(final float[] annotationId);
    void onScreenshotGenerated(long of,int w,int h);
}
