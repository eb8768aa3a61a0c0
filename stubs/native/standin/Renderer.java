/*
 * Keeps one viewer's scene as plain state that each change marks dirty; update() reports and
 * clears that flag and render() rebuilds the text frame and the view's background. All renderers
 * share one static handle table, which the shadow classes use to find the renderer behind an
 * object's mNativePtr. load finds the file entry by id anywhere in the core's data, and reload
 * clears layers, measures, markups and the camera before the download starts; doEvents must then
 * be called until it reports completion. Touch end goes to the first active mode in this order:
 * markup tool, measuring, zoom rectangle, walk placement. Each markup edit pushes the previous
 * array onto the undo stack and clears redo.
 */
package standin;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.View;

import com.brarevio.api.IBNCommandStateTracker;
import com.brarevio.api.IBNTransactionTracker;
import com.brarevio.api.IBNUINotificationBool;
import com.brarevio.api.extensions.BNExtensionMeasure;
import com.brarevio.nativeinterface.OnJNIEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for BNViewer (the native renderer): one viewer's scene, built from the document object
 * that the core stand-in gives a drawing file (the seed's file entry: id, name, size, doc with dim,
 * versions, layers, layouts and tools). It downloads the document at a fixed rate of the
 * (Robolectric) clock, reporting onPreLoad, onDownload and onFileLoadCompleted to the viewer, keeps
 * the state of every extension, takes the touches for the active tool, and renders a frame: the
 * background colours on the view, and the list of what it would draw (frame()).
 */
public final class Renderer {
    /** Download rate in bytes per second of the clock. */
    private static final long RATE = 8L << 20;
    /** Metres one dp spans at the initial zoom. */
    private static final double M_PER_DP = 0.01;
    private static final int HIDDEN = 0xFF808080;
    static final String[] SECTIONS = {"up", "down", "left", "right", "front", "back"};
    static final String[] MARKUPS = {"free", "arrow", "rectangle", "ellipse", "cloud", "text"};

    // Handles are unique over the whole run, so a stale viewer never resolves another's objects.
    private static final Map<Long, Object> HANDLES = new HashMap<>();
    private static long sNextHandle = 1L << 32;
    private static final List<Renderer> LIVE = new ArrayList<>();

    public final long handle;
    private final Core mCore = Core.get();
    private final OnJNIEventListener mListener;
    private final String mFilesDir;
    private final float mPxPerDp;
    private View mView;

    // frame
    private boolean mDirty = true;
    private int mWidth = 1, mHeight = 1;
    private int mTop = Color.BLACK, mBottom = Color.BLACK;
    private int[] mPainted;
    private List<String> mFrame = new ArrayList<>();

    // document
    private JSONObject mEntry;
    private int mVersion;
    private boolean mLoading;
    private long mLoadStart;
    private int mProgress;
    private boolean[] mVisible = new boolean[0];
    private int mLayout;
    private int mMode;
    private int mSection = -1;
    private boolean mPlane = true;
    private double mCx, mCy, mEyeZ, mScale = M_PER_DP;

    // commands
    private boolean mWalking, mPlacing;
    private IBNUINotificationBool mWalkPrompt;
    private IBNCommandStateTracker mWalkTracker, mZoomTracker;
    private boolean mZooming;

    // measure
    private boolean mMeasuring;
    private int mMeasureType;
    private final List<float[]> mPoints = new ArrayList<>();
    private BNExtensionMeasure.IOnSubmitEnabled mSubmit;
    private final List<String> mMeasurements = new ArrayList<>();

    // markup
    private int mTool = -1;
    private int mColor = Color.RED;
    private float mSize;
    private JSONArray mMarkups = new JSONArray();
    private boolean mMarkupsHidden;
    private final Deque<JSONArray> mUndo = new ArrayDeque<>(), mRedo = new ArrayDeque<>();
    private IBNTransactionTracker mMarkupTracker;

    // the touch in progress
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mMoved;
    private final List<Float> mStroke = new ArrayList<>();

    Renderer(OnJNIEventListener listener, String filesDir, float pxPerDp) {
        mListener = listener;
        mFilesDir = filesDir;
        mPxPerDp = pxPerDp <= 0 ? 1 : pxPerDp;
        handle = handle(this);
        // Viewers of an earlier app start (an earlier test) stop ticking.
        for (Renderer r : new ArrayList<>(LIVE)) {
            if (r.mCore != mCore) {
                r.stop();
            }
        }
        LIVE.add(this);
    }

    static synchronized long handle(Object target) {
        long h = sNextHandle++;
        HANDLES.put(h, target);
        return h;
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T resolve(long h) {
        return (T) HANDLES.get(h);
    }

    /** Resolves a one-time handle (a pixel buffer, a text request) and lets it go. */
    @SuppressWarnings("unchecked")
    static synchronized <T> T release(long h) {
        return (T) HANDLES.remove(h);
    }

    /** The renderer behind a native-backed object (its mNativePtr), or of a viewer view. */
    public static Renderer of(Object nativeBacked) {
        Object r = resolve(ReflectionHelpers.<Long>getField(nativeBacked, "mNativePtr"));
        return r instanceof Renderer ? (Renderer) r : null;
    }

    void own(View view) {
        mView = view;
    }

    void stop() {
        LIVE.remove(this);
        // The viewer closes: the core's issues no longer keep to its document.
        if (mCore != null && mEntry != null && mEntry.optString("id").equals(mCore.openDocument)) {
            mCore.openDocument = "";
        }
        if (mView != null) {
            ReflectionHelpers.callInstanceMethod(mView, "pause");
        }
    }

    // ---- frame loop ----

    void dirty() {
        mDirty = true;
    }

    /** True once the last change has been rendered. */
    public boolean settled() {
        return !mDirty;
    }

    void resize(int w, int h) {
        mWidth = Math.max(1, w);
        mHeight = Math.max(1, h);
        mDirty = true;
    }

    void setBackground(int top, int bottom) {
        mTop = top;
        mBottom = bottom;
        mDirty = true;
    }

    boolean update() {
        boolean ready = mDirty;
        mDirty = false;
        return ready;
    }

    /** Draws the frame: the background colours on the view, and what the scene shows as text. */
    void render() {
        int[] bg = background();
        if (mView != null && (mPainted == null || mPainted[0] != bg[0] || mPainted[1] != bg[1])) {
            mView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bg));
            mPainted = bg;
        }
        List<String> f = new ArrayList<>();
        f.add(String.format("background #%08X #%08X", bg[0], bg[1]));
        if (mEntry != null && !mLoading) {
            String[] versions = versions();
            f.add("document " + name() + (versions.length > 0 ? " " + versions[mVersion] : ""));
            String[] layouts = layouts();
            if (layouts.length > 0) {
                f.add("layout " + layouts[mLayout]);
            }
            StringBuilder shown = new StringBuilder("layers");
            for (int i = 0; i < mVisible.length; i++) {
                if (mVisible[i]) {
                    shown.append(' ').append(label(i));
                }
            }
            f.add(shown.toString());
            if (mSection >= 0) {
                f.add("section " + SECTIONS[mSection] + (mPlane ? " plane" : ""));
            }
            f.add("camera " + viewPoint());
            for (String m : mMeasurements) {
                f.add("measure " + m);
            }
            if (mMeasuring && enough()) {
                f.add("measuring " + measure());
            }
            for (int i = 0; !mMarkupsHidden && i < mMarkups.length(); i++) {
                JSONObject m = mMarkups.optJSONObject(i);
                f.add(("markup " + m.optString("type") + " " + m.optString("text")).trim());
            }
        }
        mFrame = f;
    }

    /** What the last rendered frame shows, one line an item. */
    public List<String> frame() {
        return new ArrayList<>(mFrame);
    }

    private int[] background() {
        if (mMode == 1 || mMode == 2) {
            return new int[]{Color.WHITE, Color.WHITE};
        }
        return new int[]{mTop, mBottom};
    }

    // ---- document ----

    /** Loads the document that the object names; false when it names no drawing of the cloud. */
    boolean load(String docObj) {
        JSONObject entry;
        String version;
        try {
            JSONObject object = new JSONObject(docObj);
            entry = drawing(mCore == null ? null : mCore.data, object.optString("id"));
            version = object.optString("version");
        } catch (JSONException e) {
            entry = null;
            version = "";
        }
        if (entry == null) {
            return false;
        }
        mEntry = entry;
        // The core learns which document the viewer shows (its issue sheet lists that one's).
        mCore.openDocument = entry.optString("id");
        // The version the object names; the newest when it names none the document has.
        int named = java.util.Arrays.asList(versions()).indexOf(version);
        mVersion = named >= 0 ? named : Math.max(0, versions().length - 1);
        reload();
        return true;
    }

    /** The drawing file with that id and a doc, anywhere in the cloud's data. */
    public static JSONObject drawing(Object node, String id) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (id.equals(o.optString("id")) && o.has("doc")) {
                return o;
            }
            for (java.util.Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                JSONObject hit = drawing(o.opt(keys.next()), id);
                if (hit != null) {
                    return hit;
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                JSONObject hit = drawing(a.opt(i), id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Starts the download of the selected version: commands end, the scene starts afresh. */
    private void reload() {
        endCommands();
        mVisible = new boolean[layers().length()];
        java.util.Arrays.fill(mVisible, true);
        mLayout = 0;
        mSection = -1;
        mPlane = true;
        mMeasurements.clear();
        mPoints.clear();
        mMarkups = new JSONArray();
        mUndo.clear();
        mRedo.clear();
        resetCamera();
        mLoading = true;
        mLoadStart = SystemClock.uptimeMillis();
        mProgress = 0;
        mListener.onPreLoad(is2D());
        mListener.onDownload(0);
        mDirty = true;
    }

    /** Pumps the download: progress by the clock, then the model is ready. */
    void doEvents() {
        if (!mLoading) {
            return;
        }
        long size = Math.max(1, mEntry.optLong("size", 1));
        // No bytes are transferred: progress is elapsed uptime times RATE over the entry's size,
        // so a 4 MiB file reads 50 after 250 ms and completes after 500 ms.
        long done = (SystemClock.uptimeMillis() - mLoadStart) * RATE / 1000;
        int progress = (int) Math.min(100, done * 100 / size);
        if (progress != mProgress) {
            mProgress = progress;
            mListener.onDownload(progress);
        }
        if (progress == 100) {
            mLoading = false;
            mDirty = true;
            mListener.onFileLoadCompleted();
        }
    }

    private JSONObject doc() {
        return mEntry == null ? new JSONObject() : mEntry.optJSONObject("doc");
    }

    boolean is2D() {
        return "2D".equals(doc().optString("dim"));
    }

    boolean supports(String tool) {
        return Core.contains(doc().optJSONArray("tools"), tool);
    }

    String name() {
        return mEntry == null ? "" : mEntry.optString("name");
    }

    String[] versions() {
        return strings(doc().optJSONArray("versions"));
    }

    int selectedVersion() {
        return mVersion;
    }

    void selectVersion(int index) {
        if (mEntry != null && index >= 0 && index < versions().length && index != mVersion) {
            mVersion = index;
            CoreFiles.get().viewVersion(mEntry, versions()[index]);
            reload();
        }
    }

    private static String[] strings(JSONArray a) {
        String[] s = new String[a == null ? 0 : a.length()];
        for (int i = 0; i < s.length; i++) {
            s[i] = a.optString(i);
        }
        return s;
    }

    // ---- layers, layouts, colour mode, section ----

    private JSONArray layers() {
        JSONArray a = doc().optJSONArray("layers");
        return a == null ? new JSONArray() : a;
    }

    int layerCount() {
        return mVisible.length;
    }

    String label(int i) {
        return layers().optJSONObject(i).optString("name");
    }

    int layerColor(int i) {
        return mVisible[i] ? Color.parseColor(layers().optJSONObject(i).optString("color", "#FFFFFF")) : HIDDEN;
    }

    int allHiddenColor() {
        for (boolean v : mVisible) {
            if (v) {
                return Color.WHITE;
            }
        }
        return HIDDEN;
    }

    void toggleLayer(int i) {
        if (i >= 0 && i < mVisible.length) {
            mVisible[i] = !mVisible[i];
            mDirty = true;
        }
    }

    /** Hides every layer when any shows, else shows them all. */
    void toggleAll() {
        boolean show = allHiddenColor() == HIDDEN;
        java.util.Arrays.fill(mVisible, show);
        mDirty = true;
    }

    /** Isolates the layer: it alone shows. */
    void selectLayer(int i) {
        if (i >= 0 && i < mVisible.length) {
            java.util.Arrays.fill(mVisible, false);
            mVisible[i] = true;
            mDirty = true;
        }
    }

    String[] layouts() {
        return strings(doc().optJSONArray("layouts"));
    }

    int activeLayout() {
        return mLayout;
    }

    void activateLayout(int i) {
        if (i >= 0 && i < layouts().length) {
            mLayout = i;
            resetCamera();
            mDirty = true;
        }
    }

    void setMode(int mode) {
        mMode = mode;
        mDirty = true;
    }

    void section(int direction) {
        mSection = direction;
        mDirty = true;
    }

    void togglePlane() {
        mPlane = !mPlane;
        mDirty = true;
    }

    boolean planeVisible() {
        return mPlane;
    }

    // ---- camera, walk, zoom rectangle ----

    private void resetCamera() {
        mCx = 0;
        mCy = 0;
        mEyeZ = is2D() ? 100 : 60;
        mScale = M_PER_DP;
    }

    private double worldX(float x) {
        return mCx + (x - mWidth / 2f) / mPxPerDp * mScale;
    }

    private double worldY(float y) {
        return mCy - (y - mHeight / 2f) / mPxPerDp * mScale;
    }

    String viewPoint() {
        return String.format(Locale.ROOT, "{\"eye\":[%.3f,%.3f,%.3f],\"target\":[%.3f,%.3f,0],\"scale\":%.5f}",
                mCx, mCy, mEyeZ, mCx, mCy, mScale);
    }

    void setViewPoint(String json) {
        try {
            JSONObject vp = new JSONObject(json);
            JSONArray eye = vp.getJSONArray("eye");
            mCx = eye.getDouble(0);
            mCy = eye.getDouble(1);
            mEyeZ = eye.getDouble(2);
            mScale = vp.optDouble("scale", mScale);
            mDirty = true;
        } catch (JSONException e) {
            // not a view point of this renderer: the camera stays
        }
    }

    Object startWalk(IBNUINotificationBool prompt) {
        mWalking = true;
        mPlacing = true;
        mWalkPrompt = prompt;
        prompt.onUINotification(true);
        return prompt;
    }

    void endWalk() {
        if (mPlacing && mWalkPrompt != null) {
            mWalkPrompt.onUINotification(false);
        }
        mWalking = false;
        mPlacing = false;
        mEyeZ = is2D() ? 100 : 60;
        mDirty = true;
    }

    Object trackWalk(IBNCommandStateTracker tracker) {
        mWalkTracker = tracker;
        return tracker;
    }

    void startZoom() {
        mZooming = true;
    }

    void endZoom() {
        mZooming = false;
    }

    Object trackZoom(IBNCommandStateTracker tracker) {
        mZoomTracker = tracker;
        return tracker;
    }

    /** Commands that a reload ends on their own. */
    private void endCommands() {
        if (mWalking) {
            endWalk();
            if (mWalkTracker != null) {
                mWalkTracker.onCommandEnd();
            }
        }
        if (mZooming) {
            mZooming = false;
            if (mZoomTracker != null) {
                mZoomTracker.onCommandEnd();
            }
        }
    }

    // ---- measure ----

    int measureType() {
        return mMeasureType;
    }

    void startMeasure(int type) {
        mMeasuring = true;
        mMeasureType = type;
        mPoints.clear();
        submit();
        mDirty = true;
    }

    /** The measure panel's OK callback; measuring of the current type runs while it is set. */
    Object onSubmitEnabled(BNExtensionMeasure.IOnSubmitEnabled callback) {
        mSubmit = callback;
        if (!mMeasuring) {
            startMeasure(mMeasureType);
        }
        submit();
        return callback;
    }

    void submitMeasure() {
        if (mMeasuring && enough()) {
            mMeasurements.add(measure());
            mPoints.clear();
            submit();
            mDirty = true;
        }
    }

    void endMeasure() {
        mMeasuring = false;
        mSubmit = null;
        mPoints.clear();
        mDirty = true;
    }

    private void addPoint(float x, float y) {
        if (mMeasureType != 2 && mPoints.size() == (mMeasureType == 0 ? 2 : 3)) {
            mPoints.clear();
        }
        mPoints.add(new float[]{(float) worldX(x), (float) worldY(y)});
        submit();
        mDirty = true;
    }

    private boolean enough() {
        return mPoints.size() >= (mMeasureType == 0 ? 2 : 3);
    }

    private void submit() {
        if (mSubmit != null) {
            mSubmit.onSubmitEnabled(mMeasuring && enough());
        }
    }

    /** The measured value of the placed points: metres, degrees or square metres. */
    private String measure() {
        float[] a = mPoints.get(0), b = mPoints.get(1);
        if (mMeasureType == 0) {
            return String.format(Locale.ROOT, "%.2f m", Math.hypot(b[0] - a[0], b[1] - a[1]));
        }
        if (mMeasureType == 1) {
            float[] c = mPoints.get(2);
            double angle = Math.atan2(c[1] - b[1], c[0] - b[0]) - Math.atan2(a[1] - b[1], a[0] - b[0]);
            double deg = Math.abs(Math.toDegrees(angle)) % 360;
            return String.format(Locale.ROOT, "%.1f°", deg > 180 ? 360 - deg : deg);
        }
        double twice = 0;
        for (int i = 0; i < mPoints.size(); i++) {
            float[] p = mPoints.get(i), q = mPoints.get((i + 1) % mPoints.size());
            twice += p[0] * q[1] - q[0] * p[1];
        }
        return String.format(Locale.ROOT, "%.2f m²", Math.abs(twice) / 2);
    }

    // ---- markup ----

    void setMarkupColor(int color) {
        mColor = color;
    }

    void startMarkup(int tool, float size) {
        mTool = tool;
        mSize = size;
    }

    void cancelMarkup() {
        mTool = -1;
        mMarkups = new JSONArray();
        mUndo.clear();
        mRedo.clear();
        mMarkupTracker = null;
        mDirty = true;
    }

    Object trackMarkup(IBNTransactionTracker tracker) {
        mMarkupTracker = tracker;
        tracker.onTransactionChanged(canUndo(), canRedo());
        return tracker;
    }

    boolean canUndo() {
        return !mUndo.isEmpty();
    }

    boolean canRedo() {
        return !mRedo.isEmpty();
    }

    void undo() {
        if (canUndo()) {
            mRedo.push(mMarkups);
            mMarkups = mUndo.pop();
            markupsChanged();
        }
    }

    void redo() {
        if (canRedo()) {
            mUndo.push(mMarkups);
            mMarkups = mRedo.pop();
            markupsChanged();
        }
    }

    void removeMarkups() {
        if (mMarkups.length() > 0) {
            transaction(new JSONArray());
        }
    }

    void hideMarkups() {
        mMarkupsHidden = true;
        mDirty = true;
    }

    String saveMarkups() {
        try {
            return new JSONObject().put("markups", mMarkups).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void showMarkups(String json) {
        try {
            mMarkups = new JSONObject(json).getJSONArray("markups");
        } catch (JSONException e) {
            mMarkups = new JSONArray();
        }
        mUndo.clear();
        mRedo.clear();
        markupsChanged();
    }

    private void transaction(JSONArray next) {
        mUndo.push(mMarkups);
        mRedo.clear();
        mMarkups = next;
        markupsChanged();
    }

    private void markupsChanged() {
        mMarkupsHidden = false;
        mDirty = true;
        if (mMarkupTracker != null) {
            mMarkupTracker.onTransactionChanged(canUndo(), canRedo());
        }
    }

    private void addMarkup(JSONObject item) {
        try {
            JSONArray next = new JSONArray(mMarkups.toString());
            next.put(item);
            transaction(next);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject markup(List<Float> points) {
        try {
            return new JSONObject().put("type", MARKUPS[mTool]).put("color", mColor).put("size", mSize)
                    .put("points", new JSONArray(points));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text typed for a text markup (BNUtilities.callWithString): placed where the user tapped. */
    static void deliverText(long callbackId, String text) {
        Object[] request = release(callbackId);
        if (request == null) {
            return;
        }
        Renderer r = (Renderer) request[0];
        if (text != null && !text.isEmpty()) {
            try {
                r.addMarkup(((JSONObject) request[1]).put("text", text));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        r.mListener.onKeyboardInputEnd(text != null && !text.isEmpty());
    }

    // ---- touches (UI thread) ----

    void touchBegin(int n, float[] xy, int taps) {
        mDownX = mLastX = xy[0];
        mDownY = mLastY = xy[1];
        mMoved = false;
        mStroke.clear();
        mStroke.add(xy[0]);
        mStroke.add(xy[1]);
        if (taps == 2 && mTool < 0 && !mMeasuring && !mZooming) {
            resetCamera();
            mDirty = true;
        }
    }

    void touchMove(int n, float[] xy) {
        if (Math.hypot(xy[0] - mDownX, xy[1] - mDownY) > 8 * mPxPerDp) {
            mMoved = true;
        }
        if (mTool < 0 && !mZooming && n == 1) {
            // panning (walking: looking around) moves the camera with the finger
            mCx -= (xy[0] - mLastX) / mPxPerDp * mScale;
            mCy += (xy[1] - mLastY) / mPxPerDp * mScale;
            mDirty = true;
        }
        mLastX = xy[0];
        mLastY = xy[1];
        mStroke.add(xy[0]);
        mStroke.add(xy[1]);
    }

    void touchEnd(int n) {
        if (mTool == 5) {
            if (!mMoved) {
                requestText();
            }
        } else if (mTool >= 0) {
            if (mMoved) {
                List<Float> points = mTool == 0 ? mStroke : java.util.Arrays.asList(mDownX, mDownY, mLastX, mLastY);
                addMarkup(markup(points));
            }
        } else if (mMeasuring) {
            if (!mMoved) {
                addPoint(mDownX, mDownY);
            }
        } else if (mZooming) {
            if (mMoved) {
                zoomTo(mDownX, mDownY, mLastX, mLastY);
            }
        } else if (mPlacing && !mMoved) {
            mCx = worldX(mDownX);
            mCy = worldY(mDownY);
            mEyeZ = 1.7;
            mPlacing = false;
            mWalkPrompt.onUINotification(false);
            mDirty = true;
        }
    }

    private void zoomTo(float x0, float y0, float x1, float y1) {
        double cx = worldX((x0 + x1) / 2), cy = worldY((y0 + y1) / 2);
        mScale *= Math.max(Math.abs(x1 - x0) / mWidth, Math.abs(y1 - y0) / mHeight);
        mCx = cx;
        mCy = cy;
        mZooming = false;
        mDirty = true;
        if (mZoomTracker != null) {
            mZoomTracker.onCommandEnd();
        }
    }

    private void requestText() {
        JSONObject item = markup(java.util.Arrays.asList(mDownX, mDownY));
        long id = handle(new Object[]{this, item});
        float[] rgba = {Color.red(mColor) / 255f, Color.green(mColor) / 255f, Color.blue(mColor) / 255f,
                Color.alpha(mColor) / 255f};
        mListener.onKeyboardInputStart(rgba, mSize, id);
    }

    // ---- snapshot ----

    /** Captures the frame (its background) into a pixel buffer and hands it to the viewer. */
    void capture(int w, int h) {
        int[] bg = background();
        int[] pixels = new int[Math.max(1, w) * Math.max(1, h)];
        for (int y = 0; y < h; y++) {
            float t = h > 1 ? (float) y / (h - 1) : 0;
            int c = blend(bg[0], bg[1], t);
            java.util.Arrays.fill(pixels, y * w, (y + 1) * w, c);
        }
        mListener.onScreenshotGenerated(handle(new Object[]{pixels, w, h}), w, h);
    }

    private static int blend(int a, int b, float t) {
        return Color.argb(Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * t),
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    String cachePath() {
        File dir = new File(mFilesDir, "snapshots");
        dir.mkdirs();
        return new File(dir, "snapshot.png").getAbsolutePath();
    }
}
