package standin;

import com.brarevio.clouddrawing.components.BNComInspectionFilesImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComInspectionFilesImpl natives. */
@Implements(BNComInspectionFilesImpl.class)
public class ShadowBNComInspectionFilesImpl {
}
