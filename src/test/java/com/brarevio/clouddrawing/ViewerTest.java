/*
 * Robolectric tests of the drawing viewer, each starting from a signed-in main screen via
 * AppDriver. A drawing is opened from the file detail, through ViewerDriver, or inside a bare host
 * activity. ViewerDriver.loaded waits until the bottom tool bar shows and the renderer has
 * settled. The tests then check the tool bar, the version switch, recreation after a configuration
 * change, and the renderer's frame lines, such as "document <name> <version>".
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.brarevio.viewer.BNViewerImpl;
import com.brarevio.viewer.BNViewerUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J17: a drawing opens in the viewer, from the documents page's file detail. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * The file detail's version row picks V2 here, so the viewer opens a version other than V3,
     * which the other tests show.
     */
    @Test
    public void drawingLoadsWithProgressShowsItsToolsAndSwitchesVersion() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        // an older version, chosen in the file detail
        for (String text : new String[]{"滨江花园二期", "建筑", "平面图", "1号楼平面图.dwg", "版本：V2"}) {
            AppDriver.tapText(main, text);
        }
        // Two seconds of clock let the file detail's taps take effect and start the viewer.
        AppDriver.idle(2000);
        Activity viewer = AppDriver.next(main);
        assertEquals(BNViewerActivity.class, viewer.getClass());
        // The download starts once the viewer's surface exists; the clock stands still meanwhile.
        ViewerDriver.until(() -> viewer.findViewById(R.id.download_progress_bar) != null
                && viewer.findViewById(R.id.download_progress_bar).getVisibility() == View.VISIBLE, 0);
        View progress = viewer.findViewById(R.id.download_progress_bar);
        View tools = viewer.findViewById(R.id.viewer_bottom_bar);
        // Before the download ends, the progress overlay shows and the tool bar stays gone;
        // ViewerDriver.loaded relies on the tool bar appearing as its sign that loading is
        // complete.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals("1号楼平面图.dwg", ViewerDriver.text(viewer, R.id.doc_name));
        assertEquals("V2", ViewerDriver.text(viewer.findViewById(R.id.doc_version), R.id.display_string));

        ViewerDriver.loaded(viewer);
        assertTrue(ViewerDriver.frame(viewer).contains("document 1号楼平面图.dwg V2"));
        assertEquals(View.GONE, progress.getVisibility());
        // The first child of the overlay is the progress bar itself, and it is left at 100 after
        // the overlay hides.
        assertEquals(100, ((ProgressBar) ((ViewGroup) progress).getChildAt(0)).getProgress());
        // a 2D drawing: layers, layouts, measure and colour mode, but no section or walk
        for (int id : new int[]{R.id.bottom_item_layer, R.id.bottom_item_layout, R.id.bottom_item_measure,
                R.id.bottom_item_setting, R.id.bottom_item_markup, R.id.bottom_item_rect_zoom}) {
            assertEquals(View.VISIBLE, viewer.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, viewer.findViewById(R.id.bottom_item_section).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.bottom_item_walk).getVisibility());

        viewer.findViewById(R.id.doc_version).performClick();
        AppDriver.idle();
        ListView versions = ViewerDriver.find(viewer.getWindow().getDecorView(), ListView.class);
        // The version list holds three entries, and item 0 is V1, as the assertions after the
        // reload show.
        assertEquals(3, versions.getCount());
        versions.performItemClick(null, 0, 0);
        AppDriver.idle();
        // Picking a version reloads the document, so the overlay comes back and the tool bar hides
        // until the new download ends.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, tools.getVisibility());
        ViewerDriver.loaded(viewer);
        assertEquals("V1", ViewerDriver.text(viewer.findViewById(R.id.doc_version), R.id.display_string));
        assertTrue(ViewerDriver.frame(viewer).contains("document 1号楼平面图.dwg V1"));

        viewer.findViewById(R.id.navigation_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void modelShowsSectionAndWalkButNoLayouts() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        // f3's file entry comes from the core's data through ViewerDriver.docObject, and it is a
        // model rather than a 2D drawing.
        Activity viewer = ViewerDriver.openLoaded(main, "f3");
        assertEquals("总图模型.rvt", ViewerDriver.text(viewer, R.id.doc_name));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.bottom_item_section).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.bottom_item_walk).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.bottom_item_layout).getVisibility());
        // a model gets the 3D background the viewer activity sets
        assertTrue(ViewerDriver.frame(viewer).contains("background #FFBFE8FC #FFFFFFFF"));
    }

    @Test
    public void drawingShowsAgainWhenTheSystemRecreatesTheViewer() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        // startActivity only records the intent; building the activity from it gives a controller
        // that can drive the configuration change below.
        BNViewerActivity.startActivity(main, ViewerDriver.docObject("f3"));
        ActivityController<BNViewerActivity> controller = Robolectric.buildActivity(BNViewerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ViewerDriver.loaded(controller.get());
        controller.get().findViewById(R.id.bottom_item_layer).performClick();
        AppDriver.idle();
        // with the layer list open, a larger font is chosen: a change that the viewer leaves to the
        // system, which builds the activity anew and shows its window
        Configuration larger = new Configuration(controller.get().getResources().getConfiguration());
        larger.fontScale = 1.3f;
        // visible() is needed after the rebuild, because the new activity's window must be
        // attached before its views and touches work.
        AppCompatActivity viewer = controller.configurationChange(larger).visible().get();
        ViewerDriver.until(() -> viewer.findViewById(R.id.viewer_top_bar) != null, 0);
        ViewerDriver.loaded(viewer);
        // Only one fragment may exist after the rebuild, so the restored viewer fragment must not
        // be joined by a second one.
        assertEquals(1, viewer.getSupportFragmentManager().getFragments().size());
        assertTrue(String.join("\n", ViewerDriver.frame(viewer)).contains("document 总图模型.rvt"));
    }

    @Test
    public void embeddedViewerLoadsADocumentAskedForBeforeItIsAttachedAndTellsItsFirstFrameOnce() {
        AppDriver.signIn("13800000001", "zhang123");
        String doc = ViewerDriver.docObject("f1");
        // an activity of its own hosts the viewer, asked for the document before the fragment is added
        List<Integer> events = new ArrayList<>();
        BNViewerImpl impl = new BNViewerImpl(new BNViewerUI(null), null);
        // The listener records only the event ids, so the count below tests how often one id
        // fired.
        impl.addEventListener((id, event, o, o2) -> events.add(id));
        // The document is requested while the fragment is not yet attached to any activity, so the
        // request must wait until it is.
        impl.loadBmv(doc);
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // The tag "viewer" is required, because ViewerDriver finds the viewer fragment by that tag
        // for loaded and frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, impl.getFragment(), "viewer").commit();
        ViewerDriver.loaded(host);
        assertTrue(String.join("\n", ViewerDriver.frame(host)).contains("document 1号楼平面图.dwg V3"));
        // Event id 6 must be recorded exactly once, even though loaded and frame let further
        // frames render after the first.
        assertEquals(1, Collections.frequency(events, 6));
    }
}
