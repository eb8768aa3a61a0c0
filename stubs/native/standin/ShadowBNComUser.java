package standin;

import com.brarevio.clouddrawing.components.BNComUser;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's user component: the signed-in user of the seed. */
@Implements(BNComUser.class)
public class ShadowBNComUser {
    @Implementation
    protected static long nativeGetComponent(Object nativeApp) {
        return Core.get().ptr;
    }

    private static String field(String name) {
        JSONObject user = Core.get().user;
        return user == null ? "" : user.optString(name);
    }

    @Implementation
    protected void nativeGetUserInfo(Object listener) {
        Core.done(listener, Core.get().user != null);
    }

    @Implementation
    protected String nativeGetName() {
        return field("name");
    }

    @Implementation
    protected int nativeGetGender() {
        JSONObject user = Core.get().user;
        return user == null ? -1 : user.optInt("gender", -1);
    }

    @Implementation
    protected String nativeGetDescription() {
        return field("description");
    }

    @Implementation
    protected String nativeGetBirthday() {
        return field("birthday");
    }

    @Implementation
    protected String nativeGetMobile() {
        return field("phone");
    }

    @Implementation
    protected String nativeGetEmail() {
        return field("email");
    }

    @Implementation
    protected String nativeGetAvatar() {
        Core core = Core.get();
        return core.user == null ? "" : core.avatar(core.user.optString("phone"));
    }
}
