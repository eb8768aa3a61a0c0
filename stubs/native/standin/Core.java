package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.nativeinterface.BNStringFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's native core library (BNAppCommon) and the cloud service behind it.
 * It keeps the cloud's data in memory, built from core_seed.json at every nativeInit, computes
 * each answer from that state and from what the user does, and drives the UI as the real core
 * does: through the page navigation and the string formatter that nativeAttach receives, with the
 * stack of pages it has shown. The Robolectric shadows in this package call into it.
 */
public final class Core {
    private static final String TAG = "BNCoreStandIn";
    private static Core sCurrent;

    /** Pages that replace the screen rather than stack on it: back does not close them. */
    private static final int[] ROOT_PAGES = {IBNUIPageNavigation.LOGIN, IBNUIPageNavigation.PROJECT_LIST};

    public final JSONObject data;
    public final String configPath;
    public final String homePath;
    public final long ptr;

    private BNStringFormatter mFormatter;
    private IBNUIPageNavigation mNav;
    private final ArrayList<Integer> mPages = new ArrayList<>();
    private final Map<Long, Object> mHandles = new HashMap<>();
    private long mNextHandle = 1000;
    private final Random mRandom = new Random();

    /** The bottom tab chosen last (0 summary, 1 document, 2 application, 3 organization, 4 my). */
    public int tab;
    /** The signed-in user, or null. */
    public JSONObject user;
    /** The project opened last (projects.open), or null. */
    public JSONObject project;
    /** Last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();

    private Core(JSONObject seed, String configPath, String homePath) {
        this.data = seed;
        this.configPath = configPath;
        this.homePath = homePath;
        this.ptr = handle(this);
    }

    public static Core init(String configPath, String homePath) {
        sCurrent = new Core(loadSeed(), configPath, homePath);
        return sCurrent;
    }

    public static Core get() {
        return sCurrent;
    }

    public static void shutdown() {
        sCurrent = null;
    }

    private static JSONObject loadSeed() {
        try (InputStream in = Core.class.getClassLoader().getResourceAsStream("core_seed.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("core_seed.json cannot be read", e);
        }
    }

    public void attach(BNStringFormatter formatter, IBNUIPageNavigation nav) {
        mFormatter = formatter;
        mNav = nav;
        mPages.clear();
        showPage(user == null ? IBNUIPageNavigation.LOGIN : IBNUIPageNavigation.PROJECT_LIST, 0);
    }

    public void detach() {
        mFormatter = null;
        mNav = null;
    }

    // ---- handles ----

    public long handle(Object target) {
        long h = mNextHandle++;
        mHandles.put(h, target);
        return h;
    }

    @SuppressWarnings("unchecked")
    public <T> T resolve(long handle) {
        return (T) mHandles.get(handle);
    }

    // ---- pages, messages ----

    public void showPage(int page, long handle) {
        boolean root = false;
        for (int p : ROOT_PAGES) {
            root |= p == page;
        }
        if (root) {
            mPages.clear();
        } else {
            mPages.add(page);
        }
        if (mNav != null) {
            mNav.showPage(page, handle);
        }
    }

    /** Closes the page (its last occurrence on the stack) and tells the UI. */
    public void dismissPage(int page) {
        mPages.remove(Integer.valueOf(page));
        if (mNav != null) {
            mNav.dismissPage(page);
        }
        for (java.util.function.IntConsumer listener : new ArrayList<>(mDismissListeners)) {
            listener.accept(page);
        }
    }

    /** The back protocol: closes the top page, or answers false when none is left. */
    public boolean back() {
        if (mPages.isEmpty()) {
            return false;
        }
        dismissPage(mPages.get(mPages.size() - 1));
        return true;
    }

    public boolean isShowing(int page) {
        return mPages.contains(page);
    }

    public String text(int id, String... args) {
        return mFormatter == null ? "" : mFormatter.formatString(id, args);
    }

    public void hud(int id, String... args) {
        if (mNav != null) {
            mNav.showHUD(text(id, args));
        }
    }

    public static void done(Object listener, boolean ok) {
        if (listener != null) {
            ((IBNDataRefreshListener) listener).onRefreshed(ok);
        }
    }

    /**
     * Answers a fetch of rows as the cloud does, later than the call: a step posted to the main
     * looper puts the fetched rows in place of the rows that the app reads, and the listener is
     * told now, whose component posts the app's callback to the main looper right behind that
     * step. Until the answer, a page drawn reads the rows it had. No rows fetched (null): the
     * listener is told false and the rows stay.
     */
    public static <T> void answer(Object listener, boolean ok, List<T> rows, List<T> fetched) {
        if (fetched != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                rows.clear();
                rows.addAll(fetched);
            });
        }
        done(listener, ok && fetched != null);
    }

    // ---- accounts ----

    public JSONObject findUser(String phone) {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optString("phone").equals(phone)
                    || users.optJSONObject(i).optString("email").equals(phone)) {
                return users.optJSONObject(i);
            }
        }
        return null;
    }

    /** The SMS gateway: a new code for the phone, kept for the check and written to the log. */
    public String sendSMS(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(phone, code);
        Log.i(TAG, "SMS code for " + phone + ": " + code);
        return code;
    }

    public String userName(String phone) {
        JSONObject user = findUser(phone);
        return user == null ? phone : user.optString("name");
    }

    /** The user's avatar, downloaded into the home folder (here: drawn in the user's colour). */
    public String avatar(String phone) {
        JSONObject user = findUser(phone);
        return user == null ? "" : image("avatars/" + phone, user.optString("avatarColor", "#607D8B"), true);
    }

    /**
     * A picture of the cloud, downloaded into the home folder as NAME.png once (here: drawn as one
     * solid shape in the colour the seed gives). Returns its path.
     */
    public String image(String name, String color, boolean round) {
        File file = new File(homePath, name + ".png");
        if (!file.exists()) {
            Bitmap bmp = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor(color));
            if (round) {
                new Canvas(bmp).drawCircle(48, 48, 48, paint);
            } else {
                new Canvas(bmp).drawRect(0, 0, 96, 96, paint);
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    /** The projects of the signed-in user, in seed order. */
    public ArrayList<JSONObject> myProjects() {
        ArrayList<JSONObject> mine = new ArrayList<>();
        JSONArray projects = data.optJSONArray("projects");
        for (int i = 0; user != null && i < projects.length(); i++) {
            JSONObject p = projects.optJSONObject(i);
            if (contains(p.optJSONArray("members"), user.optString("phone"))) {
                mine.add(p);
            }
        }
        return mine;
    }

    public static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    // ---- pages outside the stack, page listeners ----

    private final ArrayList<java.util.function.IntConsumer> mDismissListeners = new ArrayList<>();

    /** Calls the listener with the page id each time a page closes (dismissPage, or back). */
    public void onDismiss(java.util.function.IntConsumer listener) {
        mDismissListeners.add(listener);
    }

    /**
     * Tells the UI to show the page without putting it on the page stack: pages that open another
     * activity or app (the viewer 4, an outside app 11, the PDF viewer 26), where back does not go
     * through the core, and pages on the stack that the UI lost and has to show again.
     */
    public void showPageOnly(int page, long handle) {
        if (mNav != null) {
            mNav.showPage(page, handle);
        }
    }

    // ---- the viewer ----

    /** The file id of the document that the viewer shows, or "" (issues keep to it in the viewer). */
    public String openDocument = "";
}
