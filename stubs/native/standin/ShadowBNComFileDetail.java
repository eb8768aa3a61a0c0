package standin;

import com.brarevio.clouddrawing.components.BNComFileDetail;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileDetail natives. */
@Implements(BNComFileDetail.class)
public class ShadowBNComFileDetail {
}
