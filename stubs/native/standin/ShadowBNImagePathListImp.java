package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.parameterobjects.BNImagePathListImp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's image list of page 14 (the gallery): paths, descriptions, start. */
@Implements(BNImagePathListImp.class)
public class ShadowBNImagePathListImp {
    /** The list behind a page-14 handle. */
    static final class Images {
        final String[] items;
        final String[] descriptions;
        final int index;

        Images(String[] items, String[] descriptions, int index) {
            this.items = items;
            this.descriptions = descriptions;
            this.index = index;
        }
    }

    /** Shows the gallery (page 14) at image `index` of the images. */
    public static void show(Core core, String[] items, String[] descriptions, int index) {
        core.showPage(IBNUIPageNavigation.ImagePages, core.handle(new Images(items, descriptions, index)));
    }

    @RealObject
    private BNImagePathListImp mReal;

    private Images images() {
        long handle = ReflectionHelpers.getField(mReal, "mNativePtr");
        return Core.get().resolve(handle);
    }

    @Implementation
    protected String[] nativeGetItems() {
        return images().items;
    }

    @Implementation
    protected String[] nativeGetDescriptions() {
        return images().descriptions;
    }

    @Implementation
    protected int nativeGetDefaultIndex() {
        return images().index;
    }
}
