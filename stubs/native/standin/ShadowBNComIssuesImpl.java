package standin;

import com.brarevio.clouddrawing.components.BNComIssuesImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComIssuesImpl natives. */
@Implements(BNComIssuesImpl.class)
public class ShadowBNComIssuesImpl {
}
