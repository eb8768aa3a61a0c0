package standin;

import com.brarevio.clouddrawing.components.BNComTask;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComTask natives. */
@Implements(BNComTask.class)
public class ShadowBNComTask {
}
