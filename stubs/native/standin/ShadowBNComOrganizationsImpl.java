package standin;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.clouddrawing.components.BNComOrganizationsImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComOrganizationsImpl natives. */
@Implements(BNComOrganizationsImpl.class)
public class ShadowBNComOrganizationsImpl {
    // ---- role and invite types (read by the project summary) ----

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected void nativeGetRoleInfo(IBNDataRefreshListener listener) {
        Core.done(listener, Core.get().user != null);
    }

    /**
     * The invite types the signed-in user's role allows: 2 (members and organizations) for a
     * project manager, 1 (members) for a member of an organization, 0 otherwise.
     */
    @Implementation
    protected int nativeGetInviteCount() {
        Core core = Core.get();
        if (core.user == null) {
            return 0;
        }
        String phone = core.user.optString("phone");
        for (JSONObject p : core.myProjects()) {
            if (phone.equals(p.optString("owner"))) {
                return 2;
            }
        }
        JSONArray orgs = core.data.optJSONArray("organizations");
        for (int i = 0; orgs != null && i < orgs.length(); i++) {
            if (Core.contains(orgs.optJSONObject(i).optJSONArray("members"), phone)) {
                return 1;
            }
        }
        return 0;
    }
}
