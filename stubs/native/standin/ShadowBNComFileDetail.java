package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComFileDetail;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stand-in for BNAppCommon's file detail: the chosen file (category 0, its folder's path, one row:
 * the file) and its versions (category 1, newest first); open downloads and opens (see CoreFiles).
 */
@Implements(BNComFileDetail.class)
public class ShadowBNComFileDetail {
    private static final int FILE = 0;
    private static final int VERSIONS = 1;

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    private static JSONObject file() {
        return CoreFiles.get().detailFile();
    }

    /** The version a row stands for: the file row the newest, version rows newest first. */
    private static String version(int category, int item) {
        List<String> versions = CoreFiles.versions(file());
        return versions.get(versions.size() - 1 - (category == FILE ? 0 : item));
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        Core.done(listener, file() != null);
    }

    @Implementation
    protected int nativeGetCategoryCount() {
        return file() == null ? 0 : 2;
    }

    /** The folder path of the file ("文件 / 建筑 / 平面图"), and the versions' title. */
    @Implementation
    protected String nativeGetCategoryName(int category) {
        CoreFiles files = CoreFiles.get();
        if (category == VERSIONS) {
            return "版本记录";
        }
        StringBuilder path = new StringBuilder();
        for (JSONObject f = files.parent(file()); f != null && f != files.projectRoot(); f = files.parent(f)) {
            path.insert(0, (path.length() > 0 ? " / " : "")).insert(0, files.displayName(f));
        }
        return path.toString();
    }

    @Implementation
    protected int nativeGetCount(int category) {
        return category == FILE ? 1 : CoreFiles.versions(file()).size();
    }

    @Implementation
    protected int nativeGetType(int category, int item) {
        return file().optInt("type");
    }

    @Implementation
    protected String nativeGetName(int category, int item) {
        return category == FILE ? file().optString("name")
                : Core.get().text(IBNErrorCodes.INSPECTION_VERSION, version(category, item));
    }

    @Implementation
    protected String nativeGetThumbnail(int category, int item) {
        return CoreFiles.get().thumbnail(file());
    }

    @Implementation
    protected void nativeOpen(int category, int item) {
        CoreFiles.get().open(file(), version(category, item));
    }

    @Implementation
    protected String nativeGetLastOpenURL() {
        return CoreFiles.get().lastOpenURL();
    }
}
