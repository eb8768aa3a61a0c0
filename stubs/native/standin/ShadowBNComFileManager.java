/*
 * Answers the file manager's native calls from the shared CoreFiles state. Category and directory
 * listings come back as arrays of CoreFiles handles, and the active-folder listener is registered
 * there. Display, sharing, continue and choice flags are read and written straight through to
 * CoreFiles fields.
 */
package standin;

import com.brarevio.clouddrawing.components.BNComFileManager;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** Stand-in for BNAppCommon's file manager: categories, the browser's path, display and choice state (see CoreFiles). */
@Implements(BNComFileManager.class)
public class ShadowBNComFileManager {
    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected long[] nativeGetCategories() {
        CoreFiles files = CoreFiles.get();
        return handles(files, files.categories());
    }

    @Implementation
    protected long[] nativeGetDir() {
        CoreFiles files = CoreFiles.get();
        return handles(files, files.dir());
    }

    private static long[] handles(CoreFiles files, List<JSONObject> entries) {
        long[] handles = new long[entries.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = files.handle(entries.get(i));
        }
        return handles;
    }

    @Implementation
    protected Object nativeObserveActiveFolderChange(com.brarevio.api.IBNDataRefreshListener listener) {
        CoreFiles.get().observe(listener);
        return listener;
    }

    @Implementation
    protected void nativeGoBackByIndex(int index) {
        CoreFiles.get().goBackByIndex(index);
    }

    @Implementation
    protected void nativeSetDisplayOptions(boolean isChooseMode, boolean isGridMode, boolean isUploadMode) {
        CoreFiles files = CoreFiles.get();
        files.folderOnly = isChooseMode;
        files.selecting = isGridMode;
        files.singleChoice = isUploadMode;
    }

    @Implementation
    protected void nativeEnableCategoryInFileBrowser(boolean isEnabled) {
        CoreFiles.get().categoryInBrowser = isEnabled;
    }

    @Implementation
    protected void nativeOpenFileSharing() {
    }

    @Implementation
    protected void nativeSetActiveIndex(int index) {
        CoreFiles.get().activeIndex = index;
    }

    @Implementation
    protected boolean nativeGetSharingState() {
        return CoreFiles.get().sharingState;
    }

    @Implementation
    protected void nativeSetSharingState(boolean state) {
        CoreFiles.get().sharingState = state;
    }

    @Implementation
    protected boolean nativeCanContinueClick() {
        return CoreFiles.get().continueClick;
    }

    @Implementation
    protected void nativeSetContinueClick(boolean state) {
        CoreFiles.get().continueClick = state;
    }

    @Implementation
    protected boolean nativeCanChooseState() {
        return CoreFiles.get().chooseState;
    }

    @Implementation
    protected void nativeSetChooseState(boolean state) {
        CoreFiles.get().chooseState = state;
    }

    @Implementation
    protected void nativeClearChoices() {
        CoreFiles.get().clearChoices();
    }

    @Implementation
    protected void nativeSelectAllChoices() {
        CoreFiles.get().selectAll(true);
    }

    @Implementation
    protected void nativeSelectNoneChoices() {
        CoreFiles.get().selectAll(false);
    }
}
