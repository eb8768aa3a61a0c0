package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.components.BNComGlobalNavigation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's global navigation: the active tab and the back protocol. */
@Implements(BNComGlobalNavigation.class)
public class ShadowBNComGlobalNavigation {
    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected void nativeSelectItemAgain(int position) {
        Core core = Core.get();
        core.tab = position;
        // The summary shows once: its page replaces itself (singleTop), so it is stacked only once.
        if (position == 0 && !core.isShowing(IBNUIPageNavigation.PROJECT_SUMMARY)) {
            core.showPage(IBNUIPageNavigation.PROJECT_SUMMARY, 0);
        }
    }

    @Implementation
    protected void nativeClickItem(int position) {
    }

    @Implementation
    protected boolean nativeClickBack() {
        return Core.get().back();
    }

    @Implementation
    protected void nativeActivateTab(int position) {
        Core.get().tab = position;
    }
}
