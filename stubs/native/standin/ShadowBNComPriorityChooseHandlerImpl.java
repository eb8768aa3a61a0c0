package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.components.BNComPriorityChooseHandlerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.IntConsumer;

/** Stand-in for BNAppCommon's priority choose handler (page 16): the priorities and the choice. */
@Implements(BNComPriorityChooseHandlerImpl.class)
public class ShadowBNComPriorityChooseHandlerImpl {
    /** A priority choice: its current index and what selecting one does. */
    static final class Choice {
        final int current;
        final IntConsumer onSelect;

        Choice(int current, IntConsumer onSelect) {
            this.current = current;
            this.onSelect = onSelect;
        }
    }

    @RealObject
    private BNComPriorityChooseHandlerImpl mReal;

    private Choice choice() {
        return Core.get().resolve(ReflectionHelpers.<Long>getField(mReal, "mNativePtr"));
    }

    @Implementation
    protected String[] nativeGetPriorities() {
        Core core = Core.get();
        String[] names = new String[IssueBook.PRIORITIES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = core.text(IssueBook.PRIORITIES[i]);
        }
        return names;
    }

    @Implementation
    protected int nativeGetDefaultIndex() {
        return choice() == null ? 0 : choice().current;
    }

    @Implementation
    protected void nativeSelect(int index) {
        if (choice() != null) {
            choice().onSelect.accept(index);
        }
        Core.get().dismissPage(IBNUIPageNavigation.PriorityList);
    }
}
