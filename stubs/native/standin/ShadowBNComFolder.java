package standin;

import com.brarevio.clouddrawing.components.BNComFolder;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's folder: one folder of the project's tree by its handle (see CoreFiles). */
@Implements(BNComFolder.class)
public class ShadowBNComFolder {
    @RealObject
    private BNComFolder mReal;

    private JSONObject folder() {
        long handle = ReflectionHelpers.getField(mReal, "mNativePtr");
        return CoreFiles.get().entry(handle);
    }

    private JSONObject child(int position) {
        return CoreFiles.get().children(folder()).get(position);
    }

    @Implementation
    protected void nativeRefresh(Object callback) {
        Core.done(callback, folder() != null);
    }

    @Implementation
    protected int nativeGetCount() {
        JSONObject folder = folder();
        return folder == null ? 0 : CoreFiles.get().children(folder).size();
    }

    @Implementation
    protected int nativeGetChildrenCount(int position) {
        return CoreFiles.get().children(child(position)).size();
    }

    @Implementation
    protected int nativeGetChildType(int position) {
        return child(position).optInt("type");
    }

    @Implementation
    protected String nativeGetChildName(int position) {
        return CoreFiles.get().displayName(child(position));
    }

    @Implementation
    protected String nativeGetChildSize(int position) {
        JSONObject child = child(position);
        return child.has("size") ? String.valueOf(child.optLong("size")) : "";
    }

    @Implementation
    protected String nativeGetChildCreatorName(int position) {
        return Core.get().userName(child(position).optString("creator"));
    }

    @Implementation
    protected String nativeGetChildLastUpdateTime(int position) {
        return child(position).optString("time");
    }

    @Implementation
    protected String nativeGetChildThumbnail(int position) {
        return CoreFiles.get().thumbnail(child(position));
    }

    /** 0 a folder of its own name, 1 Files, 2 Vault, 3 Archive. */
    @Implementation
    protected int nativeGetType() {
        JSONObject folder = folder();
        return folder == null ? 0 : folder.optInt("category");
    }

    /** The raw name of the row's folder: a category root answers "File", "Vault" or "Archive". */
    @Implementation
    protected String nativeGetParentName(int position) {
        return folder().optString("name");
    }

    @Implementation
    protected String nativeGetName() {
        JSONObject folder = folder();
        return folder == null ? "" : folder.optString("name");
    }

    @Implementation
    protected long nativeOpenChild(int position) {
        CoreFiles files = CoreFiles.get();
        JSONObject child = child(position);
        files.openChild(folder(), position);
        return files.handle(child);
    }

    @Implementation
    protected boolean nativeIsSelectingMode() {
        return CoreFiles.get().isSelecting();
    }

    @Implementation
    protected boolean nativeIsSingleChoiceMode() {
        return CoreFiles.get().isSingleChoice();
    }

    @Implementation
    protected boolean nativeIsSelected(int position) {
        return CoreFiles.get().isChosen(child(position));
    }

    @Implementation
    protected void nativeClickChoiceItem(int position) {
        CoreFiles.get().toggleChoice(child(position));
    }

    @Implementation
    protected int nativeGetChoiceSize() {
        return CoreFiles.get().choices().size();
    }
}
