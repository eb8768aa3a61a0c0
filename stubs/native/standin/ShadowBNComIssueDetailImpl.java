package standin;

import com.brarevio.clouddrawing.components.BNComIssueDetailImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComIssueDetailImpl natives. */
@Implements(BNComIssueDetailImpl.class)
public class ShadowBNComIssueDetailImpl {
}
