package standin;

import com.brarevio.api.IBNTransactionTracker;
import com.brarevio.viewer.extensions.BNExtensionMarkupImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionMarkupImpl natives: markups drawn by touches, their undo history, save and show (see Renderer). */
@Implements(BNExtensionMarkupImpl.class)
public class ShadowBNExtensionMarkupImpl {
    @RealObject
    private BNExtensionMarkupImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected static long nativeGetComponent(Object viewer) {
        return Renderer.of(viewer).handle;
    }

    @Implementation
    protected void nativeSetColor(int color) {
        renderer().setMarkupColor(color);
    }

    @Implementation
    protected void nativeStartFree(float thickness) {
        renderer().startMarkup(0, thickness);
    }

    @Implementation
    protected void nativeStartLineWithArrow(float thickness) {
        renderer().startMarkup(1, thickness);
    }

    @Implementation
    protected void nativeStartRectangle(float thickness) {
        renderer().startMarkup(2, thickness);
    }

    @Implementation
    protected void nativeStartEllipse(float thickness) {
        renderer().startMarkup(3, thickness);
    }

    @Implementation
    protected void nativeStartCloud(float thickness, float arc) {
        renderer().startMarkup(4, thickness);
    }

    @Implementation
    protected void nativeStartText(float textSize) {
        renderer().startMarkup(5, textSize);
    }

    @Implementation
    protected void nativeRemove() {
        renderer().removeMarkups();
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("markup");
    }

    @Implementation
    protected Object nativeTrackUIState(Object callback) {
        return renderer().trackMarkup((IBNTransactionTracker) callback);
    }

    @Implementation
    protected void nativeHideAll() {
        renderer().hideMarkups();
    }

    @Implementation
    protected void nativeCancel() {
        renderer().cancelMarkup();
    }

    @Implementation
    protected void nativeUndoMarkup() {
        renderer().undo();
    }

    @Implementation
    protected void nativeRedoMarkup() {
        renderer().redo();
    }

    @Implementation
    protected boolean nativeCanUndo() {
        return renderer().canUndo();
    }

    @Implementation
    protected boolean nativeCanRedo() {
        return renderer().canRedo();
    }

    @Implementation
    protected void nativeShowMarkups(String j) {
        renderer().showMarkups(j);
    }

    @Implementation
    protected String nativeSave() {
        return renderer().saveMarkups();
    }
}
