package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.components.BNComTagsImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for BNAppCommon's tags: the active project's tags and the selection of a tag choice. */
@Implements(BNComTagsImpl.class)
public class ShadowBNComTagsImpl {
    /** A tag choice: the project's tags, the selected names, and what a save does with them. */
    public static final class Choice {
        final ArrayList<JSONObject> tags = new ArrayList<>();
        final LinkedHashSet<String> selected = new LinkedHashSet<>();
        final Consumer<List<String>> onSave;

        public Choice(Core core, Collection<String> selected, Consumer<List<String>> onSave) {
            JSONArray tags = core.project == null ? null : core.project.optJSONArray("tags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                this.tags.add(tags.optJSONObject(i));
            }
            this.selected.addAll(selected);
            this.onSave = onSave;
        }

        /** Makes this the tags component's selection and shows the chooser (page 29). */
        public void open(Core core) {
            sCore = core;
            sCurrent = this;
            core.showPage(IBNUIPageNavigation.TagList, core.handle(this));
        }

        /** Commits the selected names, in the project's order, and closes the chooser. */
        void save(Core core) {
            ArrayList<String> names = new ArrayList<>();
            for (JSONObject tag : tags) {
                if (selected.contains(tag.optString("name"))) {
                    names.add(tag.optString("name"));
                }
            }
            onSave.accept(names);
            core.dismissPage(IBNUIPageNavigation.TagList);
        }

        String name(int index) {
            return tags.get(index).optString("name");
        }
    }

    private static Core sCore;
    private static Choice sCurrent;

    static Choice current() {
        Core core = Core.get();
        if (sCore != core || sCurrent == null) {
            sCore = core;
            sCurrent = new Choice(core, new ArrayList<>(), names -> { });
        }
        return sCurrent;
    }

    @Implementation
    protected static long nativeGetComponent(Object nativeApp) {
        return Core.get().ptr;
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        Core.done(listener, true);
    }

    @Implementation
    protected int nativeGetTagCount() {
        return current().tags.size();
    }

    @Implementation
    protected String nativeGetTagName(int index) {
        return current().name(index);
    }

    @Implementation
    protected String nativeGetTagColor(int index) {
        return current().tags.get(index).optString("color", "#9E9E9E");
    }

    @Implementation
    protected boolean nativeIsTagSelected(int index) {
        return current().selected.contains(current().name(index));
    }

    @Implementation
    protected void nativeResetSelection() {
        current().selected.clear();
    }

    @Implementation
    protected void nativeSelect(int index) {
        current().selected.clear();
        current().selected.add(current().name(index));
    }

    @Implementation
    protected void nativeToggleTagSelection(int index) {
        String name = current().name(index);
        if (!current().selected.remove(name)) {
            current().selected.add(name);
        }
    }

    @Implementation
    protected void nativeSave() {
        current().save(Core.get());
    }
}
