package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComProjectSummaryImpl;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's project summary: the active project's summary from the seed. */
@Implements(BNComProjectSummaryImpl.class)
public class ShadowBNComProjectSummaryImpl {
    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    private static JSONObject project() {
        JSONObject p = Core.get().project;
        return p == null ? new JSONObject() : p;
    }

    private static String summary(String field) {
        JSONObject s = project().optJSONObject("summary");
        return s == null ? "" : s.optString(field);
    }

    @Implementation
    protected void nativeGetSummary(Object listener) {
        Core.done(listener, Core.get().project != null);
    }

    @Implementation
    protected String nativeGetThumbnail() {
        JSONObject p = project();
        return p.has("id") ? Core.get().image("projects/" + p.optString("id"), p.optString("thumbColor", "#B0BEC5"), false) : "";
    }

    @Implementation
    protected String nativeGetName() {
        return project().optString("name");
    }

    @Implementation
    protected String nativeGetManager() {
        String owner = project().optString("owner");
        return owner.isEmpty() ? Core.get().text(IBNErrorCodes.DEFAULT_MANAGER) : Core.get().userName(owner);
    }

    @Implementation
    protected String nativeGetManagerAvatar() {
        return Core.get().avatar(project().optString("owner"));
    }

    @Implementation
    protected String nativeGetStartEndTime() {
        return summary("start") + " ~ " + summary("end");
    }

    @Implementation
    protected String nativeGetUpdateTime() {
        return project().optString("lastUpdated");
    }

    @Implementation
    protected String nativeGetGroup() {
        return summary("group");
    }

    @Implementation
    protected int nativeGetStatus() {
        JSONObject s = project().optJSONObject("summary");
        return s == null ? 0 : s.optInt("status");
    }

    @Implementation
    protected String nativeGetScale() {
        return summary("scale");
    }

    @Implementation
    protected String nativeGetClient() {
        return summary("client");
    }

    @Implementation
    protected String nativeGetBuildingHeight() {
        return summary("height");
    }

    @Implementation
    protected String nativeGetParcelNumber() {
        return summary("parcel");
    }

    @Implementation
    protected String nativeGetPlanParking() {
        return summary("parking");
    }

    @Implementation
    protected String nativeGetAddress() {
        String address = project().optString("address");
        return address.isEmpty() ? Core.get().text(IBNErrorCodes.DEFAULT_ADDRESS) : address;
    }
}
