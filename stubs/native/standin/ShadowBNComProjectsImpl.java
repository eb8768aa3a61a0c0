package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComProjectsImpl;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/** Stand-in for BNAppCommon's projects: the signed-in user's projects and their modules. */
@Implements(BNComProjectsImpl.class)
public class ShadowBNComProjectsImpl {
    /** Module type to its name's string id: 0 issues, 1 inspections, 2 file sharing. */
    private static final int[] MODULE_NAMES = {IBNErrorCodes.MODULE_TYPE_ISSUE,
            IBNErrorCodes.MODULE_TYPE_INSPECTION, IBNErrorCodes.MODULETYPE_FILESHARE};
    /** Module type to the page of its list. */
    private static final int[] MODULE_PAGES = {IBNUIPageNavigation.ISSUES,
            IBNUIPageNavigation.INSPECTIONS, IBNUIPageNavigation.SHARES};

    /** The list as the last refresh fetched it. */
    private ArrayList<JSONObject> mProjects = new ArrayList<>();

    @Implementation
    protected static long nativeGetComponent(Object nativeApp) {
        return Core.get().ptr;
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        mProjects = Core.get().myProjects();
        Core.done(listener, true);
    }

    @Implementation
    protected int nativeGetCount() {
        return mProjects.size();
    }

    @Implementation
    protected String nativeGetThumbnail(int projectIndex) {
        JSONObject p = mProjects.get(projectIndex);
        return Core.get().image("projects/" + p.optString("id"), p.optString("thumbColor", "#B0BEC5"), false);
    }

    @Implementation
    protected String nativeGetName(int projectIndex) {
        return mProjects.get(projectIndex).optString("name");
    }

    @Implementation
    protected String nativeGetOwner(int projectIndex) {
        return Core.get().userName(mProjects.get(projectIndex).optString("owner"));
    }

    @Implementation
    protected String nativeGetLastUpdated(int projectIndex) {
        return mProjects.get(projectIndex).optString("lastUpdated");
    }

    @Implementation
    protected String nativeGetAddress(int projectIndex) {
        return mProjects.get(projectIndex).optString("address");
    }

    @Implementation
    protected String nativeGetManagerAvatar(int projectIndex) {
        return Core.get().avatar(mProjects.get(projectIndex).optString("owner"));
    }

    @Implementation
    protected boolean nativeIsExpired(int projectIndex) {
        return mProjects.get(projectIndex).optBoolean("expired");
    }

    /** Opens the project, unless it has expired. */
    @Implementation
    protected void nativeOpen(int projectIndex) {
        Core core = Core.get();
        JSONObject p = mProjects.get(projectIndex);
        if (p.optBoolean("expired")) {
            core.hud(IBNErrorCodes.PROJECT_EXPIRED);
            return;
        }
        core.project = p;
        core.showPage(IBNUIPageNavigation.PROJECT_DETAIL, 0);
    }

    @Implementation
    protected String nativeGetActiveName() {
        JSONObject p = Core.get().project;
        return p == null ? "" : p.optString("name");
    }

    @Implementation
    protected int nativeGetModulesCount() {
        JSONObject p = Core.get().project;
        return p == null ? 0 : p.optJSONArray("modules").length();
    }

    @Implementation
    protected int nativeGetModuleType(int moduleIndex) {
        return Core.get().project.optJSONArray("modules").optInt(moduleIndex);
    }

    @Implementation
    protected String nativeGetModuleName(int moduleIndex) {
        return Core.get().text(MODULE_NAMES[nativeGetModuleType(moduleIndex)]);
    }

    @Implementation
    protected void nativeRunModule(int moduleIndex) {
        Core.get().showPage(MODULE_PAGES[nativeGetModuleType(moduleIndex)], 0);
    }
}
