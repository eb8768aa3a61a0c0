package com.brarevio.clouddrawing;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarevio.viewer.BNViewer;
import com.brarevio.viewer.BNViewerFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Core;
import standin.Renderer;

/** Opens drawings in the viewer and uses it: waits for the renderer's frame loop, touches the model. */
final class ViewerDriver {
    private ViewerDriver() {
    }

    /** The document object of a drawing of the cloud: the JSON of its file entry. */
    static String docObject(String fileId) {
        return Renderer.drawing(Core.get().data, fileId).toString();
    }

    /** Opens the viewer as BNMainActivity.startBNViewer does and waits until its overlay shows. */
    static AppCompatActivity open(Activity from, String docObj) {
        BNViewerActivity.startActivity(from, docObj);
        AppCompatActivity viewer = (AppCompatActivity) AppDriver.next(from);
        until(() -> viewer.findViewById(R.id.viewer_top_bar) != null, 0);
        return viewer;
    }

    /** Opens the drawing and lets its download run to the end. */
    static AppCompatActivity openLoaded(Activity from, String fileId) {
        AppCompatActivity viewer = open(from, docObject(fileId));
        loaded(viewer);
        return viewer;
    }

    /** Lets the clock run until the document has loaded (the tool bar shows) and is drawn. */
    static void loaded(Activity viewer) {
        until(() -> viewer.findViewById(R.id.viewer_bottom_bar).getVisibility() == View.VISIBLE, 200);
        settle(viewer);
    }

    /** Waits until the last change has been rendered. */
    static void settle(Activity viewer) {
        until(() -> renderer(viewer).settled(), 0);
        AppDriver.idle();
    }

    /** Idles the main looper (advancing the clock by stepMs each round) until the condition holds. */
    static void until(BooleanSupplier condition, long stepMs) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            AppDriver.idle(stepMs);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("viewer timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static BNViewer viewer(Activity viewer) {
        return ((BNViewerFragment) ((AppCompatActivity) viewer).getSupportFragmentManager()
                .findFragmentByTag("viewer")).getViewer();
    }

    static Renderer renderer(Activity viewer) {
        return Renderer.of(viewer(viewer));
    }

    /** What the renderer's last frame shows. */
    static List<String> frame(Activity viewer) {
        settle(viewer);
        return renderer(viewer).frame();
    }

    /** A touch on the model from (x0,y0) to (x1,y1) in dp from the viewer's top left; a tap if equal. */
    static void touch(Activity viewer, float x0, float y0, float x1, float y1) {
        View view = viewer(viewer);
        float dp = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = viewer.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float ax = at[0] + x0 * dp, ay = at[1] + y0 * dp, bx = at[0] + x1 * dp, by = at[1] + y1 * dp;
        send(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        if (ax != bx || ay != by) {
            send(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (ax + bx) / 2, (ay + by) / 2, 0));
            send(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bx, by, 0));
        }
        send(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bx, by, 0));
        AppDriver.idle();
    }

    /** The content of the popup window shown last (the layer and layout lists). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first view of that type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T hit = find(((ViewGroup) root).getChildAt(i), type);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The colour an icon is tinted with. */
    static int tint(View icon) {
        return ((PorterDuffColorFilter) ((ImageView) icon).getColorFilter()).getColor();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void send(View root, MotionEvent event) {
        root.dispatchTouchEvent(event);
        event.recycle();
    }
}
