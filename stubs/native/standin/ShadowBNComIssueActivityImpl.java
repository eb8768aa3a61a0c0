package standin;

import com.brarevio.clouddrawing.components.BNComIssueActivityImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComIssueActivityImpl natives. */
@Implements(BNComIssueActivityImpl.class)
public class ShadowBNComIssueActivityImpl {
}
