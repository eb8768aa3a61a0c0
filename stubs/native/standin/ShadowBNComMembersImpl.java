package standin;

import com.brarevio.clouddrawing.components.BNComMembersImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for BNAppCommon's members: the rows, selection and mode of the member choice a requester opened. */
@Implements(BNComMembersImpl.class)
public class ShadowBNComMembersImpl {
    /**
     * A member choice: the rows offered, the selection, single or multiple choice, and what a save
     * (the handler of page 17 or 25) does with the selected ids.
     */
    public static final class Choice {
        /** id, name, avatar path, organization text. */
        final ArrayList<String[]> rows = new ArrayList<>();
        final LinkedHashSet<String> selected = new LinkedHashSet<>();
        final boolean single;
        final Consumer<List<String>> onSave;
        int page;
        String filter = "";

        public Choice(Collection<String> selected, boolean single, Consumer<List<String>> onSave) {
            this.selected.addAll(selected);
            this.single = single;
            this.onSave = onSave;
        }

        /** Adds a row (a member, or a group or organization for sharing). */
        public Choice add(String id, String name, String avatar, String info) {
            rows.add(new String[]{id, name, avatar, info});
            return this;
        }

        /** Adds the users with the phones, their avatars and their organizations. */
        public Choice addUsers(Core core, Iterable<String> phones) {
            for (String phone : phones) {
                add(phone, core.userName(phone), core.avatar(phone), organizations(core, phone));
            }
            return this;
        }

        /** Makes this the members component's list and shows the chooser (page 17 or 25). */
        public void open(Core core, int page) {
            this.page = page;
            sCore = core;
            sCurrent = this;
            core.showPage(page, core.handle(this));
        }

        /** Commits the selection to the requester and closes the chooser. */
        void save(Core core) {
            ArrayList<String> ids = new ArrayList<>();
            for (String[] row : rows) {
                if (selected.contains(row[0])) {
                    ids.add(row[0]);
                }
            }
            onSave.accept(ids);
            core.dismissPage(page);
        }

        ArrayList<String[]> visible() {
            ArrayList<String[]> list = new ArrayList<>();
            for (String[] row : rows) {
                if (row[1].contains(filter)) {
                    list.add(row);
                }
            }
            return list;
        }
    }

    private static Core sCore;
    private static Choice sCurrent;

    /** The rows the last refresh fetched. */
    private ArrayList<String[]> mRows = new ArrayList<>();

    /** The choice opened last, or the active project's members when none was. */
    private static Choice current() {
        Core core = Core.get();
        if (sCore != core || sCurrent == null) {
            sCore = core;
            sCurrent = new Choice(new ArrayList<>(), false, ids -> { });
            if (core.project != null) {
                sCurrent.addUsers(core, IssueBook.list(core.project.optJSONArray("members")));
            }
        }
        return sCurrent;
    }

    static String organizations(Core core, String phone) {
        JSONArray orgs = core.data.optJSONArray("organizations");
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; orgs != null && i < orgs.length(); i++) {
            JSONObject org = orgs.optJSONObject(i);
            if (Core.contains(org.optJSONArray("members"), phone)) {
                names.add(org.optString("name"));
            }
        }
        return IssueBook.join(names);
    }

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        mRows = current().visible();
        Core.done(listener, true);
    }

    @Implementation
    protected int nativeGetAllMemberCount() {
        return mRows.size();
    }

    @Implementation
    protected int nativeGetGroupCount() {
        return 0;
    }

    @Implementation
    protected String nativeGetGroupName(int index) {
        return "";
    }

    @Implementation
    protected String nativeGetMemberAvatar(int index) {
        return mRows.get(index)[2];
    }

    @Implementation
    protected String nativeGetMemberName(int index) {
        return mRows.get(index)[1];
    }

    @Implementation
    protected String nativeGetMemberOrganization(int index) {
        return mRows.get(index)[3];
    }

    @Implementation
    protected void nativeSetFilter(String filter) {
        current().filter = filter == null ? "" : filter;
    }

    @Implementation
    protected boolean nativeIsMemberSelected(int index) {
        return current().selected.contains(mRows.get(index)[0]);
    }

    /** Single choice: the row becomes the only one selected. Multiple: the row flips. */
    @Implementation
    protected void nativeToggleMemberSelection(int index) {
        Choice choice = current();
        String id = mRows.get(index)[0];
        if (choice.single) {
            choice.selected.clear();
            choice.selected.add(id);
        } else if (!choice.selected.remove(id)) {
            choice.selected.add(id);
        }
    }

    @Implementation
    protected void nativeResetSelection() {
        current().selected.clear();
    }

    @Implementation
    protected boolean nativeGetSingleChoiceMode() {
        return current().single;
    }
}
