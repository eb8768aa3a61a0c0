package standin;

import android.os.Handler;
import android.os.Looper;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.clouddrawing.IBNResourceType;
import com.brarevio.clouddrawing.components.BNComFileSharingFilesImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for BNAppCommon's BNComFileSharingFilesImpl natives. */
@Implements(BNComFileSharingFilesImpl.class)
public class ShadowBNComFileSharingFilesImpl {
    // The tree of the shown sharing's files: area roots "-1" File, "-2" Vault, "-3" Archive, the
    // folders on the way to each file (ids "ROOT/NAME/NAME"), the files by their ids.

    private final Map<String, List<String>> mChildren = new LinkedHashMap<>();
    private final Map<String, String> mNames = new HashMap<>();
    private final Map<String, JSONObject> mFiles = new HashMap<>();

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected String nativeGetModuleName() {
        return "fileSharingFiles";
    }

    @Implementation
    protected void nativeSetSharingFileType(int type) {
        SharingBook.get().fileType = type;
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        build();
        Core.done(listener, SharingBook.get().shown() != null);
    }

    private void build() {
        mChildren.clear();
        mNames.clear();
        mFiles.clear();
        SharingBook book = SharingBook.get();
        JSONObject s = book.shown();
        JSONObject project = book.projectOf(book.current);
        JSONArray roots = project == null ? null : project.optJSONArray("folders");
        List<String> ids = IssueBook.list(s == null ? null : s.optJSONArray("files"));
        for (int i = 0; roots != null && i < roots.length(); i++) {
            JSONObject root = roots.optJSONObject(i);
            walk(root, "-" + root.optInt("category", i + 1), ids);
        }
    }

    /** Adds the folder's shared files under the node, with the folders on their way; true if any. */
    private boolean walk(JSONObject folder, String node, List<String> ids) {
        boolean any = false;
        JSONArray children = folder.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (CoreFiles.isFolder(child)) {
                String id = node + "/" + child.optString("name");
                if (walk(child, id, ids)) {
                    add(node, id, child.optString("name"));
                    any = true;
                }
            } else if (ids.contains(child.optString("id"))) {
                add(node, child.optString("id"), child.optString("name"));
                mFiles.put(child.optString("id"), child);
                any = true;
            }
        }
        return any;
    }

    private void add(String parent, String id, String name) {
        List<String> list = mChildren.computeIfAbsent(parent, k -> new ArrayList<>());
        // Folders are added after their contents: keep them ahead of the files.
        list.add(mFiles.containsKey(id) || !id.contains("/") ? list.size() : folders(list), id);
        mNames.put(id, name);
    }

    private int folders(List<String> list) {
        int n = 0;
        while (n < list.size() && list.get(n).contains("/")) {
            n++;
        }
        return n;
    }

    @Implementation
    protected int nativeGetCount() {
        return mFiles.size();
    }

    @Implementation
    protected String[] nativeGetNodeIdByParent(String nodeId) {
        List<String> list = mChildren.get(nodeId);
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    @Implementation
    protected String nativeGetNameByNodeId(String nodeId) {
        String name = mNames.get(nodeId);
        return name == null ? "" : name;
    }

    @Implementation
    protected int nativeGetDocTypeByNodeId(String nodeId) {
        JSONObject file = mFiles.get(nodeId);
        return file == null ? IBNResourceType.FOLDER : file.optInt("type");
    }

    /** Opens the file as the documents do (latest version). */
    @Implementation
    protected void nativeOpenView(String nodeId) {
        JSONObject file = mFiles.get(nodeId);
        if (file != null) {
            List<String> versions = CoreFiles.versions(file);
            CoreFiles.get().open(file, versions.get(versions.size() - 1));
        }
    }

    /** Takes the file, or the folder's files, out of the sharing (its edit copy while editing). */
    @Implementation
    protected void nativeDeleteFile(String nodeId, IBNDataRefreshListener listener) {
        ArrayList<String> gone = new ArrayList<>();
        under(nodeId, gone);
        SharingBook book = SharingBook.get();
        JSONObject s = book.editing();
        if (s == null || gone.isEmpty()) {
            Core.done(listener, false);
            return;
        }
        List<String> files = IssueBook.list(s.optJSONArray("files"));
        files.removeAll(gone);
        book.put("files", new JSONArray(files));
        build();
        Core.done(listener, true);
    }

    private void under(String nodeId, List<String> files) {
        if (mFiles.containsKey(nodeId)) {
            files.add(nodeId);
        }
        for (String child : mChildren.getOrDefault(nodeId, new ArrayList<>())) {
            under(child, files);
        }
    }

    /**
     * The folder chooser (page 19) over the active project's area of the tab; on save the chosen
     * folder's files (with those of its subfolders) join the sharing, in the cloud and in its edit
     * copy, so the folder shows in the sharing's tree; files already shared are not added twice.
     */
    @Implementation
    protected void nativeChooseTargetFolder(int tab, IBNDataRefreshListener listener) {
        List<JSONObject> categories = CoreFiles.get().categories();
        if (categories.isEmpty() || SharingBook.get().current == null) {
            Core.done(listener, false);
            return;
        }
        JSONObject root = categories.get(Math.max(0, Math.min(tab, categories.size() - 1)));
        CoreFiles.get().choose(root, true, true, chosen -> {
            boolean added = chosen != null && !chosen.isEmpty();
            if (added) {
                ArrayList<String> ids = new ArrayList<>();
                files(chosen.get(0), ids);
                SharingBook book = SharingBook.get();
                share(book.current, ids);
                share(book.edit, ids);
                build();
            }
            // The cloud answers once the chooser has closed and the sharing's page is back.
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> main.post(() -> Core.done(listener, added)));
        });
    }

    /** Adds the ids of the folder's files, and of its subfolders' files, to the list. */
    private static void files(JSONObject folder, List<String> ids) {
        JSONArray children = folder.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (CoreFiles.isFolder(child)) {
                files(child, ids);
            } else {
                ids.add(child.optString("id"));
            }
        }
    }

    /** Adds the ids the sharing does not hold yet to its files. */
    private static void share(JSONObject s, List<String> ids) {
        if (s == null) {
            return;
        }
        List<String> files = IssueBook.list(s.optJSONArray("files"));
        for (String id : ids) {
            if (!files.contains(id)) {
                files.add(id);
            }
        }
        try {
            s.put("files", new JSONArray(files));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
