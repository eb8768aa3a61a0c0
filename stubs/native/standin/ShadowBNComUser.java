package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brarevio.clouddrawing.components.BNComUser;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /** The avatar is downloaded into the home folder (here: drawn in the user's colour) once. */
    @Implementation
    protected String nativeGetAvatar() {
        Core core = Core.get();
        if (core.user == null) {
            return "";
        }
        File file = new File(core.homePath, "avatars/" + core.user.optString("phone") + ".png");
        if (!file.exists()) {
            Bitmap bmp = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor(core.user.optString("avatarColor", "#607D8B")));
            new Canvas(bmp).drawCircle(48, 48, 48, paint);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }
}
