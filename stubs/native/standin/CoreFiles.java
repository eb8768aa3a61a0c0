package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.IBNResourceType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Stand-in for BNAppCommon's documents (files, folders, file detail, downloads, file chooser) and
 * the cloud's file store behind them. It works on the active project's "folders" tree of the seed
 * (folders have "name" and "children", category roots also "category" 1 Files / 2 Vault / 3 Archive,
 * files have "id", "name", "type" (IBNResourceType), "size", "creator", "time" and, for drawings, "doc").
 * It keeps the browser's state (active folder, display flags, choices), downloads a file's bytes
 * into the home folder the core got, and drives pages 2, 3, 5, 7, 4, 11, 26 and 19.
 *
 * For the other stand-ins: findFile(id) finds a file of the active project, open(file, version)
 * downloads and opens it as the file detail does, choices() gives the files and folders the user
 * ticked (sharing mode), and choose(root, folderOnly, single, done) runs the file chooser (page 19).
 */
public final class CoreFiles {
    /** Types that the viewer (page 4) opens. */
    private static final int[] VIEWER_TYPES = {IBNResourceType.DWG, IBNResourceType.RVT,
            IBNResourceType.RFA, IBNResourceType.SKP, IBNResourceType.BMV2D, IBNResourceType.BMV3D};
    /** Steps of a download and the time between two of them. */
    private static final int DOWNLOAD_STEPS = 8;
    private static final long DOWNLOAD_STEP_MS = 120;
    private static final String CLOUD_URL = "https://cloud.brarevio.example/doc/";

    private static CoreFiles sCurrent;

    private final Core core;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final IdentityHashMap<JSONObject, Long> mHandles = new IdentityHashMap<>();
    private final IdentityHashMap<JSONObject, JSONObject> mProjectRoots = new IdentityHashMap<>();
    private final ArrayList<Object> mObservers = new ArrayList<>();

    /** The folder the browser shows, or null when no browser is open. */
    private JSONObject mActive;
    /** Sub-folder pages (3) shown inside the browser. */
    private int mNested;
    /** The display options: folders only, selecting (check boxes), single choice. */
    public boolean folderOnly;
    public boolean selecting;
    public boolean singleChoice = true;
    public boolean categoryInBrowser;
    public boolean chooseState;
    public boolean sharingState;
    public boolean continueClick;
    /** The category tab that was active when sharing mode began. */
    public int activeIndex;
    private final ArrayList<JSONObject> mChoices = new ArrayList<>();
    /** The file whose detail (page 5) shows. */
    private JSONObject mFile;
    private String mLastOpenURL = "";
    private Chooser mChooser;

    private CoreFiles(Core core) {
        this.core = core;
        core.onDismiss(this::onDismiss);
    }

    /** The documents of the current core (a new one after each nativeInit). */
    public static CoreFiles get() {
        Core core = Core.get();
        if (sCurrent == null || sCurrent.core != core) {
            sCurrent = new CoreFiles(core);
        }
        return sCurrent;
    }

    // ---- the folder tree ----

    /** A folder or file's handle; the same entry always gets the same handle. */
    public long handle(JSONObject entry) {
        Long h = mHandles.get(entry);
        if (h == null) {
            h = core.handle(entry);
            mHandles.put(entry, h);
        }
        return h;
    }

    public JSONObject entry(long handle) {
        Object o = core.resolve(handle);
        return o instanceof JSONObject ? (JSONObject) o : null;
    }

    public static boolean isFolder(JSONObject entry) {
        return !entry.has("type");
    }

    /** The project's category roots (File, Vault, Archive), in tab order. */
    public List<JSONObject> categories() {
        ArrayList<JSONObject> roots = new ArrayList<>();
        JSONArray folders = core.project == null ? null : core.project.optJSONArray("folders");
        for (int i = 0; folders != null && i < folders.length(); i++) {
            roots.add(folders.optJSONObject(i));
        }
        return roots;
    }

    /** A folder above the category roots, named after the project: the chooser's top level. */
    public JSONObject projectRoot() {
        JSONObject root = mProjectRoots.get(core.project);
        if (root == null) {
            root = new JSONObject();
            try {
                root.put("name", core.project.optString("name"));
                root.put("children", core.project.optJSONArray("folders"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            mProjectRoots.put(core.project, root);
        }
        return root;
    }

    /** The rows of a folder as the browser lists them (folders only while choosing folders). */
    public List<JSONObject> children(JSONObject folder) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        JSONArray children = folder.optJSONArray("children");
        boolean onlyFolders = mChooser != null && mChooser.folderOnly;
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (!onlyFolders || isFolder(child)) {
                rows.add(child);
            }
        }
        return rows;
    }

    public JSONObject parent(JSONObject entry) {
        return entry == projectRoot() ? null : findParent(projectRoot(), entry);
    }

    private static JSONObject findParent(JSONObject folder, JSONObject entry) {
        JSONArray children = folder.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child == entry) {
                return folder;
            }
            JSONObject found = isFolder(child) ? findParent(child, entry) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A folder's name as the user sees it: category roots by their localized label. */
    public String displayName(JSONObject entry) {
        int category = entry.optInt("category");
        return category > 0 ? core.text(IBNErrorCodes.FOLDER_TYPE_FILE + category - 1) : entry.optString("name");
    }

    /** The file of the active project with the id, or null. */
    public JSONObject findFile(String id) {
        return core.project == null ? null : findFile(projectRoot(), id);
    }

    private static JSONObject findFile(JSONObject folder, String id) {
        JSONArray children = folder.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            JSONObject found = isFolder(child) ? findFile(child, id) : id.equals(child.optString("id")) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- the browser: active folder, path, observers ----

    /** The path of the active folder, from the browser's top (category root or chooser root). */
    public List<JSONObject> dir() {
        ArrayList<JSONObject> dir = new ArrayList<>();
        JSONObject top = mChooser != null ? mChooser.root : null;
        for (JSONObject f = mActive; f != null; f = parent(f)) {
            dir.add(0, f);
            if (f == top || (top == null && f.has("category"))) {
                break;
            }
        }
        return dir;
    }

    public void observe(Object listener) {
        mObservers.add(listener);
    }

    /** Tells the browsers that the active folder changed, on the main thread. */
    private void activeFolderChanged() {
        for (Object listener : new ArrayList<>(mObservers)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Core.done(listener, true);
            } else {
                mMain.post(() -> Core.done(listener, true));
            }
        }
    }

    /** A row of a folder was tapped: a folder opens in the browser, a file shows its detail. */
    public void openChild(JSONObject folder, int index) {
        JSONObject child = children(folder).get(index);
        if (isFolder(child)) {
            // The browser lists the active folder; the category tabs list the category roots.
            boolean inBrowser = folder == mActive && (core.isShowing(IBNUIPageNavigation.FILE_BROWSER)
                    || core.isShowing(IBNUIPageNavigation.FileChooser));
            mActive = child;
            if (inBrowser) {
                mNested++;
                core.showPage(IBNUIPageNavigation.FILE_SUBFOLDER, handle(child));
            } else {
                mNested = 0;
                core.showPage(IBNUIPageNavigation.FILE_BROWSER, handle(child));
            }
            activeFolderChanged();
        } else if (mChooser == null) {
            showDetail(child);
        }
    }

    /** Breadcrumb: back to the level; above the browser's first folder it closes the browser. */
    public void goBackByIndex(int level) {
        int pops = dir().size() - 1 - level;
        int nested = Math.min(pops, mNested);
        for (int i = 0; i < nested; i++) {
            core.dismissPage(IBNUIPageNavigation.FILE_SUBFOLDER);
        }
        if (pops > nested && mChooser == null && core.isShowing(IBNUIPageNavigation.FILE_BROWSER)) {
            core.dismissPage(IBNUIPageNavigation.FILE_BROWSER);
        }
    }

    private void onDismiss(int page) {
        if (page == IBNUIPageNavigation.FILE_SUBFOLDER && mNested > 0) {
            mNested--;
            mActive = parent(mActive);
            activeFolderChanged();
        } else if (page == IBNUIPageNavigation.FILE_BROWSER) {
            mActive = null;
            mNested = 0;
        } else if (page == IBNUIPageNavigation.FileChooser && mChooser != null) {
            finishChoosing(null);
        } else if (page == IBNUIPageNavigation.FILE_DETAIL && mNested > 0
                && core.isShowing(IBNUIPageNavigation.FILE_BROWSER)) {
            reshowSubfolders();
        }
    }

    /**
     * The browser comes back from the file detail at its first folder (it sets its graph again),
     * so the sub-folder pages still on the stack are shown again, once its view is there: after
     * the UI's dismiss and the fragment transaction that it posts.
     */
    private void reshowSubfolders() {
        mMain.post(() -> mMain.post(() -> {
            if (!core.isShowing(IBNUIPageNavigation.FILE_BROWSER) || core.isShowing(IBNUIPageNavigation.FILE_DETAIL)) {
                return;
            }
            List<JSONObject> dir = dir();
            for (JSONObject folder : dir.subList(dir.size() - mNested, dir.size())) {
                core.showPageOnly(IBNUIPageNavigation.FILE_SUBFOLDER, handle(folder));
            }
        }));
    }

    // ---- choices (sharing mode, chooser) ----

    /** The files and folders the user ticked, in the order ticked. */
    public List<JSONObject> choices() {
        return new ArrayList<>(mChoices);
    }

    public boolean isChosen(JSONObject entry) {
        return indexOf(entry) >= 0;
    }

    private int indexOf(JSONObject entry) {
        for (int i = 0; i < mChoices.size(); i++) {
            if (mChoices.get(i) == entry) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSingleChoice() {
        return mChooser != null ? mChooser.single : singleChoice;
    }

    public boolean isSelecting() {
        return mChooser != null || selecting;
    }

    public void toggleChoice(JSONObject entry) {
        int i = indexOf(entry);
        if (i >= 0) {
            mChoices.remove(i);
        } else {
            if (isSingleChoice() && mChooser != null) {
                mChoices.clear();
            }
            mChoices.add(entry);
        }
    }

    public void clearChoices() {
        mChoices.clear();
    }

    /** The folder whose rows select all / none act on: the browser's, else the active tab's. */
    private JSONObject currentFolder() {
        if (mActive != null) {
            return mActive;
        }
        List<JSONObject> roots = categories();
        return roots.isEmpty() ? null : roots.get(Math.max(0, Math.min(activeIndex, roots.size() - 1)));
    }

    public void selectAll(boolean select) {
        JSONObject folder = currentFolder();
        for (JSONObject child : folder == null ? new ArrayList<JSONObject>() : children(folder)) {
            if (select != isChosen(child)) {
                toggleChoice(child);
            }
        }
    }

    // ---- the file chooser (page 19) ----

    /** A running choice of files or folders for another component. */
    static final class Chooser {
        final JSONObject root;
        final boolean folderOnly;
        final boolean single;
        final Consumer<List<JSONObject>> done;
        JSONObject savedActive;
        int savedNested;

        Chooser(JSONObject root, boolean folderOnly, boolean single, Consumer<List<JSONObject>> done) {
            this.root = root;
            this.folderOnly = folderOnly;
            this.single = single;
            this.done = done;
        }
    }

    /**
     * Shows the file chooser (page 19) starting at root (null: the project's categories). On save,
     * done gets the chosen entries (choosing folders with none ticked: the folder shown); on back
     * or cancel it gets null.
     */
    public long choose(JSONObject root, boolean folderOnly, boolean single, Consumer<List<JSONObject>> done) {
        Chooser chooser = new Chooser(root != null ? root : projectRoot(), folderOnly, single, done);
        chooser.savedActive = mActive;
        chooser.savedNested = mNested;
        mChooser = chooser;
        mActive = chooser.root;
        mNested = 0;
        mChoices.clear();
        long h = core.handle(chooser);
        core.showPage(IBNUIPageNavigation.FileChooser, h);
        return h;
    }

    Chooser chooser(long handle) {
        Object o = core.resolve(handle);
        return o instanceof Chooser ? (Chooser) o : null;
    }

    public void saveChoices(Chooser chooser) {
        if (chooser != mChooser) {
            return;
        }
        ArrayList<JSONObject> chosen = new ArrayList<>();
        for (JSONObject entry : mChoices) {
            if (!chooser.folderOnly || isFolder(entry)) {
                chosen.add(entry);
            }
        }
        if (chosen.isEmpty() && chooser.folderOnly) {
            chosen.add(mActive);
        }
        finishChoosing(chosen);
    }

    public void cancelChoices(Chooser chooser) {
        if (chooser == mChooser) {
            finishChoosing(null);
        }
    }

    private void finishChoosing(List<JSONObject> chosen) {
        Chooser chooser = mChooser;
        mChooser = null;
        for (int i = 0; i < mNested; i++) {
            core.dismissPage(IBNUIPageNavigation.FILE_SUBFOLDER);
        }
        if (core.isShowing(IBNUIPageNavigation.FileChooser)) {
            core.dismissPage(IBNUIPageNavigation.FileChooser);
        }
        mActive = chooser.savedActive;
        mNested = chooser.savedNested;
        mChoices.clear();
        chooseState = false;
        categoryInBrowser = false;
        folderOnly = false;
        selecting = false;
        singleChoice = true;
        if (chooser.done != null) {
            chooser.done.accept(chosen);
        }
    }

    // ---- file detail (page 5) ----

    public void showDetail(JSONObject file) {
        mFile = file;
        core.showPage(IBNUIPageNavigation.FILE_DETAIL, 0);
    }

    public JSONObject detailFile() {
        return mFile;
    }

    /** The file's versions, oldest first; a file without a history has V1. */
    public static List<String> versions(JSONObject file) {
        ArrayList<String> versions = new ArrayList<>();
        JSONObject doc = file.optJSONObject("doc");
        JSONArray list = doc == null ? null : doc.optJSONArray("versions");
        for (int i = 0; list != null && i < list.length(); i++) {
            versions.add(list.optString(i));
        }
        if (versions.isEmpty()) {
            versions.add("V1");
        }
        return versions;
    }

    public String lastOpenURL() {
        return mLastOpenURL;
    }

    /** The viewer switched to another version of the file: the link follows it. */
    void viewVersion(JSONObject file, String version) {
        mLastOpenURL = url(file, version);
    }

    public String thumbnail(JSONObject file) {
        return file.optInt("type") == IBNResourceType.RASTER
                ? core.image("thumbnails/" + file.optString("id"), file.optString("color", "#8D6E63"), false) : "";
    }

    // ---- downloads and opening ----

    /** Where the version of the file lands in the home folder. */
    public File localFile(JSONObject file, String version) {
        return new File(core.homePath, "documents/" + core.project.optString("id") + "/"
                + file.optString("id") + "/" + version + "/" + file.optString("name"));
    }

    /**
     * Opens the version of the file: downloads it into the home folder first (page 7 with the
     * task while it runs), then shows the viewer (4), the PDF viewer (26) or an outside app (11).
     */
    public void open(JSONObject file, String version) {
        File target = localFile(file, version);
        if (target.exists()) {
            show(file, version, target);
            return;
        }
        Download download = new Download(file, version, target);
        core.showPage(IBNUIPageNavigation.WAITING_DOWNLOAD, core.handle(download));
        mMain.postDelayed(download, DOWNLOAD_STEP_MS);
    }

    private void show(JSONObject file, String version, File local) {
        int type = file.optInt("type");
        for (int viewerType : VIEWER_TYPES) {
            if (type == viewerType) {
                String doc = documentObject(file, version, local);
                mLastOpenURL = url(file, version);
                core.showPageOnly(IBNUIPageNavigation.BNVIEWER, core.handle(doc));
                return;
            }
        }
        Outside outside = new Outside(file.optString("name"), local.getAbsolutePath(), mime(file));
        core.showPageOnly(type == IBNResourceType.PDF ? IBNUIPageNavigation.PDF_VIEWER
                : IBNUIPageNavigation.OUTSIDE_CHOOSER, core.handle(outside));
    }

    private String url(JSONObject file, String version) {
        return CLOUD_URL + core.project.optString("id") + "/" + file.optString("id") + "?version=" + version;
    }

    /**
     * The document object that page 4 hands to the viewer (BNComViewerAssist.getDocumentObject):
     * a JSON object, the seed's file entry ("id", "name", "type", "size", "creator", "time" and
     * "doc" with "dim", "versions", "layers", "layouts", "tools") plus "project" (project id),
     * "version" (the version opened), "path" (the downloaded file, which holds this same JSON) and
     * "url" (the document's web address, filed.getLastOpenURL()).
     */
    public String documentObject(JSONObject file, String version, File local) {
        try {
            JSONObject doc = new JSONObject(file.toString());
            doc.put("project", core.project.optString("id"));
            doc.put("version", version);
            doc.put("path", local.getAbsolutePath());
            doc.put("url", url(file, version));
            return doc.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mime(JSONObject file) {
        String name = file.optString("name").toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "txt": return "text/plain";
            default: return "application/octet-stream";
        }
    }

    /** A file opened outside the viewer (pages 11 and 26). */
    static final class Outside {
        final String name;
        final String path;
        final String mime;

        Outside(String name, String path, String mime) {
            this.name = name;
            this.path = path;
            this.mime = mime;
        }
    }

    Outside outside(long handle) {
        Object o = core.resolve(handle);
        return o instanceof Outside ? (Outside) o : null;
    }

    Download download(long handle) {
        Object o = core.resolve(handle);
        return o instanceof Download ? (Download) o : null;
    }

    /** A download of the cloud's file into the home folder, a part every step on the main looper. */
    final class Download implements Runnable {
        private final JSONObject file;
        private final String version;
        private final File target;
        private final File part;
        private byte[] bytes;
        private int step;
        private boolean background;
        private boolean cancelled;

        Download(JSONObject file, String version, File target) {
            this.file = file;
            this.version = version;
            this.target = target;
            this.part = new File(target.getPath() + ".part");
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            if (bytes == null) {
                bytes = content(file, version, target);
                target.getParentFile().mkdirs();
                part.delete();
            }
            int from = bytes.length * step / DOWNLOAD_STEPS;
            int to = bytes.length * (step + 1) / DOWNLOAD_STEPS;
            try (FileOutputStream out = new FileOutputStream(part, true)) {
                out.write(bytes, from, to - from);
            } catch (IOException e) {
                fail();
                return;
            }
            step++;
            if (step < DOWNLOAD_STEPS) {
                mMain.postDelayed(this, DOWNLOAD_STEP_MS);
                return;
            }
            if (!part.renameTo(target)) {
                fail();
                return;
            }
            if (!background) {
                core.dismissPage(IBNUIPageNavigation.WAITING_DOWNLOAD);
            }
            show(file, version, target);
        }

        private void fail() {
            part.delete();
            if (!background) {
                core.dismissPage(IBNUIPageNavigation.WAITING_DOWNLOAD);
            }
            core.hud(IBNErrorCodes.FILE_BROKEN);
        }

        void cancel() {
            cancelled = true;
            mMain.removeCallbacks(this);
            part.delete();
            core.dismissPage(IBNUIPageNavigation.WAITING_DOWNLOAD);
        }

        void runInBackground() {
            background = true;
            core.dismissPage(IBNUIPageNavigation.WAITING_DOWNLOAD);
            core.hud(IBNErrorCodes.SILENT_DOWNLOAD);
        }
    }

    // ---- the cloud's file contents ----

    /** The bytes the cloud serves for the version of the file. */
    byte[] content(JSONObject file, String version, File target) {
        int type = file.optInt("type");
        if (type == IBNResourceType.PDF) {
            return pdf(file.optString("id") + " " + version, 2);
        }
        if (type == IBNResourceType.RASTER) {
            Bitmap bmp = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.parseColor(file.optString("color", "#8D6E63")));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            new Canvas(bmp).drawCircle(160, 120, 80, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }
        for (int viewerType : VIEWER_TYPES) {
            if (type == viewerType) {
                return documentObject(file, version, target).getBytes(StandardCharsets.UTF_8);
            }
        }
        return (file.optString("name") + " " + version + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A small PDF of the pages, each with a frame and three lines of text. */
    static byte[] pdf(String title, int pages) {
        ArrayList<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(3 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        int font = 3 + 2 * pages;
        for (int p = 0; p < pages; p++) {
            String text = "q 2 w 40 40 515 762 re S Q BT /F1 28 Tf 72 720 Td (Brarevio document) Tj 0 -40 Td ("
                    + title + ") Tj 0 -40 Td (Page " + (p + 1) + " of " + pages + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 "
                    + font + " 0 R >> >> /Contents " + (4 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
