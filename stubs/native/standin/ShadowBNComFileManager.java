package standin;

import com.brarevio.clouddrawing.components.BNComFileManager;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileManager natives. */
@Implements(BNComFileManager.class)
public class ShadowBNComFileManager {
    // ---- the active project's categories (read by the project detail page) ----

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    /** Handles of the active project's category folders (Files, Vault, Archive), in seed order. */
    @Implementation
    protected long[] nativeGetCategories() {
        Core core = Core.get();
        JSONArray folders = core.project == null ? new JSONArray() : core.project.optJSONArray("folders");
        long[] categories = new long[folders.length()];
        for (int i = 0; i < categories.length; i++) {
            categories[i] = core.handle(folders.optJSONObject(i));
        }
        return categories;
    }
}
