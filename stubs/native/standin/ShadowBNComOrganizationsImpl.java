package standin;

import com.brarevio.clouddrawing.components.BNComOrganizationsImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComOrganizationsImpl natives. */
@Implements(BNComOrganizationsImpl.class)
public class ShadowBNComOrganizationsImpl {
}
