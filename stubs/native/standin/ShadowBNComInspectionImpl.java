package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComInspectionImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComInspectionImpl natives. */
@Implements(BNComInspectionImpl.class)
public class ShadowBNComInspectionImpl {
    private static InspectionBook book() {
        return InspectionBook.get();
    }

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected String nativeGetModuleName() {
        return Core.get().text(IBNErrorCodes.MODULE_TYPE_INSPECTION);
    }

    @Implementation
    protected void nativeRefresh(Object callback) {
        Core.answer(callback, true, book().rows, book().refresh());
    }

    /** The list comes whole with the refresh: there is no more. */
    @Implementation
    protected void nativeLoadMore(Object callback) {
        Core.done(callback, false);
    }

    @Implementation
    protected int nativeGetCount() {
        return book().rows.size();
    }

    @Implementation
    protected String nativeGetCreatorName(int position) {
        return Core.get().userName(book().row(position).optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatorAvatar(int position) {
        return Core.get().avatar(book().row(position).optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatedTime(int position) {
        return Core.get().text(IBNErrorCodes.INSPECTION_CREATE_TIME, book().row(position).optString("created"));
    }

    /** The number ends with a blank before the title. */
    @Implementation
    protected String nativeGetNumber(int position) {
        String number = book().row(position).optString("number").trim();
        return number + " ";
    }

    @Implementation
    protected String nativeGetTitle(int position) {
        return book().row(position).optString("title");
    }

    @Implementation
    protected String nativeGetStatus(int position) {
        return book().statusText(book().row(position));
    }

    @Implementation
    protected int nativeGetStatusColor(int position) {
        return book().statusColor(book().row(position));
    }

    @Implementation
    protected String nativeGetType(int position) {
        String type = book().row(position).optString("type");
        return type.isEmpty() ? Core.get().text(IBNErrorCodes.INSPECTION_GENERAL_REVIEW) : type;
    }

    @Implementation
    protected void nativeOpen(int position) {
        book().open(position);
    }
}
