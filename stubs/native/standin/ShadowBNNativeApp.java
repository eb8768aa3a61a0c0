package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNStringFormatter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's BNNativeApp natives: the core's life cycle (see Core). */
@Implements(BNNativeApp.class)
public class ShadowBNNativeApp {
    @RealObject
    private BNNativeApp mReal;

    @Implementation
    protected void nativeInit(int run_mode, String config_path, String asset_path) {
        ReflectionHelpers.setField(mReal, "mNativePtr", Core.init(config_path, asset_path).ptr);
    }

    @Implementation
    protected void nativeShutdown() {
        Core.shutdown();
    }

    @Implementation
    protected Object nativeAttach(Object formatter, String theme, IBNUIPageNavigation ui_navigation) {
        Core.get().attach((BNStringFormatter) formatter, ui_navigation);
        return null;
    }

    @Implementation
    protected void nativeDetach() {
        Core.get().detach();
    }
}
