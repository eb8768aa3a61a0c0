package standin;

import com.brarevio.clouddrawing.parameterobjects.BNImagePathListImp;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNImagePathListImp natives. */
@Implements(BNImagePathListImp.class)
public class ShadowBNImagePathListImp {
}
