package standin;

import com.brarevio.clouddrawing.components.BNComTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's task: the running download of page 7 (see CoreFiles.Download). */
@Implements(BNComTask.class)
public class ShadowBNComTask {
    @RealObject
    private BNComTask mReal;

    private CoreFiles.Download download() {
        long handle = ReflectionHelpers.getField(mReal, "mNativePtr");
        return CoreFiles.get().download(handle);
    }

    @Implementation
    protected void nativeCancel() {
        CoreFiles.Download download = download();
        if (download != null) {
            download.cancel();
        }
    }

    @Implementation
    protected void nativeRunInBackground() {
        CoreFiles.Download download = download();
        if (download != null) {
            download.runInBackground();
        }
    }
}
