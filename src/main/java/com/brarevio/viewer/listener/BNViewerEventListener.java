/*
 * Declares the single callback through which the viewer reports events, with integer codes 0 to 19
 * covering the lifecycle, file loading, annotations, field of view, touches, screenshots, camera
 * changes and keyboard input.
 */
package com.brarevio.viewer.listener;

import android.view.MotionEvent;

public interface BNViewerEventListener
{
    int VIEWER_READY = 0;
    int VIEWER_DESTROY = 1;

    int FILE_PRE_LOAD = 2;
    int FILE_DOWNLOAD = 3;
    int FILE_LOAD_COMPLETE = 4;
    int VIEW_FILE_LOAD_FAIL = 5;

    int VIEW_FIRST_FRAME_RENDER = 6;

    int VIEW_ANNOTATION_SELECT = 7;
    int VIEW_ANNOTATION_DESELECT = 8;

    int VIEW_FOV_CHANGING = 9;
    int VIEW_FOV_CHANGED = 10;
    int VIEW_POP_NOTIFICATION = 11;

    int VIEW_TOUCH_EVENT = 12;
    int VIEW_TOUCH_END_EVENT = 13;
    int VIEW_SCREEN_SHOT_COMPLETE = 14;

    int VIEW_TOUCH_CLICK = 15;
    int VIEW_CAMERA_CHANGED = 16;
    int VIEW_KEYBOARD_INPUT_START = 17;
    int VIEW_KEYBOARD_INPUT_END = 18;

    int VIEW_LONG_PRESS = 19;

    void sendEvent(int what, MotionEvent evt, Object param0, Object param1);
}
