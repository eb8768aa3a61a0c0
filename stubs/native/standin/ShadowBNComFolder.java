package standin;

import com.brarevio.clouddrawing.components.BNComFolder;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's BNComFolder natives. */
@Implements(BNComFolder.class)
public class ShadowBNComFolder {
    // ---- a folder's name (read by the project detail page's tabs) ----

    @RealObject
    private BNComFolder mReal;

    private JSONObject folder() {
        JSONObject folder = Core.get().resolve(ReflectionHelpers.<Long>getField(mReal, "mNativePtr"));
        return folder == null ? new JSONObject() : folder;
    }

    @Implementation
    protected String nativeGetName() {
        return folder().optString("name");
    }
}
