package standin;

import com.brarevio.api.extensions.BNExtensionMeasure;
import com.brarevio.viewer.extensions.BNExtensionMeasureImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionMeasureImpl natives: distance, angle and area between touched points (see Renderer). */
@Implements(BNExtensionMeasureImpl.class)
public class ShadowBNExtensionMeasureImpl {
    @RealObject
    private BNExtensionMeasureImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("measure");
    }

    @Implementation
    protected void nativeOnTerminated() {
        renderer().endMeasure();
    }

    @Implementation
    protected void nativeOnLaunched() {
        renderer().startMeasure(renderer().measureType());
    }

    @Implementation
    protected int nativeMeasureType() {
        return renderer().measureType();
    }

    @Implementation
    protected void nativeStartMeasureDistance() {
        renderer().startMeasure(0);
    }

    @Implementation
    protected void nativeStartMeasureAngle() {
        renderer().startMeasure(1);
    }

    @Implementation
    protected void nativeStartMeasureArea() {
        renderer().startMeasure(2);
    }

    @Implementation
    protected Object nativeSetOnSubmitEnabled(Object callback) {
        return renderer().onSubmitEnabled((BNExtensionMeasure.IOnSubmitEnabled) callback);
    }

    @Implementation
    protected void nativeOnOkButtonClicked() {
        renderer().submitMeasure();
    }
}
