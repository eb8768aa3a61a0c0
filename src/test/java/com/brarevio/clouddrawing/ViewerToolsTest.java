/*
 * Checks that each viewer tool changes both its own widgets and the viewer's frame: layer and
 * layout lists, rectangle zoom, colour mode, section, walk, measuring and markup. Each test signs
 * in, opens a loaded file, clicks views by id or sends touches, then settles or idles before it
 * reads widget state. The frame is read as a list of text lines. Whole-line checks go through
 * shows or markups, and substring checks join the lines with newlines.
 */
package com.brarevio.clouddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevio.api.extensions.BNExtensionMarkup;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.viewer.BNViewerActivityHandler;
import com.brarevio.viewer.markup.BNMarkupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** J18: the viewer's tools change what the viewer shows. */
@RunWith(RobolectricTestRunner.class)
public class ViewerToolsTest {
    /** The tint of a hidden layer. */
    private static final int GREY = 0xFF808080;

    /**
     * Every test starts from a fresh sign-in with the same phone and password, then opens the
     * given file id already loaded.
     */
    private static Activity open(String fileId) {
        return ViewerDriver.openLoaded(AppDriver.signIn("13800000001", "zhang123"), fileId);
    }

    /**
     * A tap is a touch whose start and end are the same point, so ViewerDriver.touch gets a drag
     * of zero length.
     */
    private static void tap(Activity viewer, float x, float y) {
        ViewerDriver.touch(viewer, x, y, x, y);
    }

    /**
     * Matches one whole frame line exactly, so "layers" alone does not match "layers 墙体 门窗 轴网 标注".
     */
    private static boolean shows(Activity viewer, String item) {
        return ViewerDriver.frame(viewer).contains(item);
    }

    /**
     * Keeps only the lines that begin with "markup ", in frame order, and cuts that 7-character
     * prefix: "markup text 门窗待改" becomes "text 门窗待改". Lines such as "measure 0.50 m" are left out.
     */
    private static List<String> markups(Activity viewer) {
        List<String> markups = new ArrayList<>();
        for (String line : ViewerDriver.frame(viewer)) {
            if (line.startsWith("markup ")) {
                markups.add(line.substring(7));
            }
        }
        return markups;
    }

    @Test
    public void layerListTogglesOneLayerAndAllOverMeasuringAndClosesAloneOnATap() {
        // The measure tool is opened first so the test can later check that closing the layer list
        // leaves measuring running.
        Activity viewer = open("f1");
        viewer.findViewById(R.id.bottom_item_measure).performClick();
        viewer.findViewById(R.id.bottom_item_layer).performClick();
        AppDriver.idle();
        ListView list = ViewerDriver.popup().findViewById(R.id.layer_list);
        View all = ViewerDriver.popup().findViewById(R.id.layer_toggle_all);
        // There are four layer rows. A visible layer's toggle on the first row is tinted
        // 0xFFFF0000, and it turns GREY once the layer is hidden.
        assertEquals(4, list.getCount());
        assertEquals("墙体", ViewerDriver.text(list.getChildAt(0), R.id.layer_name));
        View wall = list.getChildAt(0).findViewById(R.id.layer_visible_toggle);
        assertEquals(0xFFFF0000, ViewerDriver.tint(wall));

        wall.performClick();
        ViewerDriver.settle(viewer);
        assertEquals(GREY, ViewerDriver.tint(wall));
        // The layers line lists only the visible layers, in row order, so hiding 墙体 drops it from
        // the front.
        assertTrue(shows(viewer, "layers 门窗 轴网 标注"));

        // With some layers still visible, toggle-all hides every layer: each row greys and the
        // layers line has no names. A second click shows all four and tints toggle-all white.
        all.performClick();
        ViewerDriver.settle(viewer);
        assertEquals(GREY, ViewerDriver.tint(all));
        assertEquals(GREY, ViewerDriver.tint(list.getChildAt(1).findViewById(R.id.layer_visible_toggle)));
        assertTrue(shows(viewer, "layers"));

        all.performClick();
        ViewerDriver.settle(viewer);
        assertEquals(Color.WHITE, ViewerDriver.tint(all));
        assertTrue(shows(viewer, "layers 墙体 门窗 轴网 标注"));

        // a tap on the dimmed backdrop closes the list, and measuring goes on
        tap(viewer, 160, 100);
        // The layer list is the latest popup shown, so this proves the backdrop tap closed it. The
        // measure_ok button, still present, shows that measuring went on.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNotNull(viewer.findViewById(R.id.measure_ok));
    }

    @Test
    public void layoutListSwitchesTheActiveLayout() {
        Activity viewer = open("f1");
        viewer.findViewById(R.id.bottom_item_layout).performClick();
        AppDriver.idle();
        // Three layouts, with row 0 the active one drawn in selected_color.
        ListView list = ViewerDriver.find(ViewerDriver.popup(), ListView.class);
        int selected = viewer.getResources().getColor(R.color.selected_color);
        assertEquals(3, list.getCount());
        assertEquals(selected, ((TextView) list.getChildAt(0)).getCurrentTextColor());

        // Clicking position 1 moves the selected colour to that row and returns row 0 to white.
        // The frame then names 布局1 as the layout.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ViewerDriver.settle(viewer);
        assertEquals("布局1", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(selected, ((TextView) list.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(0)).getCurrentTextColor());
        assertTrue(shows(viewer, "layout 布局1"));
    }

    @Test
    public void zoomRectangleColourModeSectionAndWalk() {
        Activity main = AppDriver.signIn("13800000001", "zhang123");
        Activity drawing = ViewerDriver.openLoaded(main, "f1");
        int blue = drawing.getResources().getColor(R.color.blue_brarevio);
        TextView zoom = drawing.findViewById(R.id.bottom_item_rect_zoom);
        zoom.performClick();
        // The zoom item turns blue while it waits for a rectangle.
        assertEquals(blue, zoom.getCurrentTextColor());
        ViewerDriver.touch(drawing, 60, 150, 140, 250);
        ViewerDriver.settle(drawing);
        // After one rectangle the zoom item goes back to white, so each rectangle zoom needs a new
        // click.
        assertEquals(Color.WHITE, zoom.getCurrentTextColor());
        // the view spans 320 dp: a rectangle 80 dp wide zooms in fourfold, centred on it
        assertTrue(String.join("\n", ViewerDriver.frame(drawing)).contains("\"eye\":[-0.600,"));
        assertTrue(String.join("\n", ViewerDriver.frame(drawing)).contains("\"scale\":0.00250"));

        drawing.findViewById(R.id.bottom_item_setting).performClick();
        AppDriver.idle();
        View panel = drawing.findViewById(R.id.setting_container);
        // The settings panel starts black. Choosing the white background sets both background
        // colours in the frame to white and recolours the panel to 0xFF6E7071.
        assertEquals(Color.BLACK, ((ColorDrawable) panel.getBackground()).getColor());
        drawing.findViewById(R.id.setting_color_mode_white_bg).performClick();
        assertTrue(shows(drawing, "background #FFFFFFFF #FFFFFFFF"));
        assertEquals(0xFF6E7071, ((ColorDrawable) panel.getBackground()).getColor());

        // A second viewer is opened from the same signed-in main activity, on file f3, for the
        // section and walk tools.
        Activity model = ViewerDriver.openLoaded(main, "f3");
        model.findViewById(R.id.bottom_item_section).performClick();
        AppDriver.idle();
        // The section tool starts with the up direction selected. After choosing front and
        // clicking visible, the expected line is "section front", without " plane".
        assertTrue(model.findViewById(R.id.section_item_up).isSelected());
        assertTrue(shows(model, "section up plane"));
        model.findViewById(R.id.section_item_front).performClick();
        model.findViewById(R.id.section_item_visible).performClick();
        assertTrue(shows(model, "section front"));
        model.findViewById(R.id.general_cancel).performClick();
        AppDriver.idle();
        // Cancel removes the section toolbar, and no frame line mentions a section any more.
        assertNull(model.findViewById(R.id.section_item_up));
        assertFalse(String.join("\n", ViewerDriver.frame(model)).contains("section"));

        TextView walk = model.findViewById(R.id.bottom_item_walk);
        walk.performClick();
        AppDriver.idle();
        // Clicking walk turns the item blue and shows a tip asking for a point on the ground.
        // Tapping the model closes the tip, and the frame gains ",1.700]". A second click on walk
        // turns the item white and removes that text again.
        assertEquals(blue, walk.getCurrentTextColor());
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(model.getString(R.string.walk_require_on_ground),
                ViewerDriver.text(tip.getContentView(), R.id.tip_content));
        tap(model, 160, 200);
        assertFalse(tip.isShowing());
        assertTrue(String.join("\n", ViewerDriver.frame(model)).contains(",1.700]"));
        walk.performClick();
        assertEquals(Color.WHITE, walk.getCurrentTextColor());
        assertFalse(String.join("\n", ViewerDriver.frame(model)).contains(",1.700]"));
    }

    @Test
    public void measureDistanceAngleAndArea() {
        Activity viewer = open("f1");
        viewer.findViewById(R.id.bottom_item_measure).performClick();
        AppDriver.idle();
        View ok = viewer.findViewById(R.id.measure_ok);
        // Distance is the default mode, and OK stays invisible until enough points are placed.
        assertTrue(viewer.findViewById(R.id.measure_distance).isSelected());
        assertEquals(View.INVISIBLE, ok.getVisibility());
        tap(viewer, 100, 200);
        // The two taps lie 30 and 40 apart, a distance of 50 in tap units, shown as 0.50 m.
        // "measuring" is the live value; "measure" is the confirmed one.
        tap(viewer, 130, 240);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertTrue(shows(viewer, "measuring 0.50 m"));
        ok.performClick();
        AppDriver.idle();
        assertTrue(shows(viewer, "measure 0.50 m"));
        assertEquals(View.INVISIBLE, ok.getVisibility());

        viewer.findViewById(R.id.measure_angle).performClick();
        // For the angle, the middle tap (100,150) is the vertex. One arm runs right and the other
        // runs down, so the result is 90.0°.
        tap(viewer, 200, 150);
        tap(viewer, 100, 150);
        tap(viewer, 100, 250);
        ok.performClick();
        viewer.findViewById(R.id.measure_area).performClick();
        // The area taps form a right triangle with legs of 100, so 100×100/2 = 5000 square tap
        // units, matching the 100 units per metre seen in the distance check: 0.50 m².
        tap(viewer, 100, 150);
        tap(viewer, 200, 150);
        tap(viewer, 200, 250);
        ok.performClick();
        // Confirmed results stay in the frame while the mode changes.
        assertTrue(shows(viewer, "measure 90.0°"));
        assertTrue(shows(viewer, "measure 0.50 m²"));

        // Done closes the measure toolbar, so measure_ok is gone.
        viewer.findViewById(R.id.measure_done).performClick();
        AppDriver.idle();
        assertNull(viewer.findViewById(R.id.measure_ok));
    }

    @Test
    public void measureWaitsForEnoughPoints() {
        Activity viewer = open("f1");
        viewer.findViewById(R.id.bottom_item_measure).performClick();
        AppDriver.idle();
        View ok = viewer.findViewById(R.id.measure_ok);
        // An area needs three points, so OK stays invisible after two.
        viewer.findViewById(R.id.measure_area).performClick();
        tap(viewer, 100, 150);
        tap(viewer, 200, 150);
        assertEquals(View.INVISIBLE, ok.getVisibility());
        // Clicking the hidden OK records nothing. "measur" covers both the "measuring" and the
        // "measure" lines.
        ok.performClick();
        assertFalse(String.join("\n", ViewerDriver.frame(viewer)).contains("measur"));
        tap(viewer, 200, 250);
        assertEquals(View.VISIBLE, ok.getVisibility());

        // a third point of a distance starts the next distance
        viewer.findViewById(R.id.measure_distance).performClick();
        tap(viewer, 100, 150);
        tap(viewer, 200, 150);
        assertEquals(View.VISIBLE, ok.getVisibility());
        tap(viewer, 200, 250);
        assertEquals(View.INVISIBLE, ok.getVisibility());
    }

    @Test
    public void markupDrawsRectangleAndTypedTextThatSaveAndShowRestore() {
        Activity viewer = open("f1");
        viewer.findViewById(R.id.bottom_item_markup).performClick();
        AppDriver.idle();
        // Markup mode hides the bottom bar as INVISIBLE, and cancel shows it again.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.viewer_bottom_bar).getVisibility());
        viewer.findViewById(R.id.markup_item_rectangle).performClick();
        ViewerDriver.touch(viewer, 60, 150, 160, 250);
        viewer.findViewById(R.id.markup_item_text).performClick();
        // A tap with the text tool opens the text input activity, which AppDriver.next returns.
        // Its text starts red, and done appends the typed text after the rectangle.
        tap(viewer, 100, 300);

        Activity keyboard = AppDriver.next(viewer);
        TextView input = keyboard.findViewById(R.id.text_input_view);
        assertEquals(Color.RED, input.getCurrentTextColor());
        input.setText("门窗待改");
        keyboard.findViewById(R.id.text_input_done).performClick();
        assertEquals(List.of("rectangle", "text 门窗待改"), markups(viewer));

        // what markup's done button saves with a new issue
        BNExtensionMarkup markup = (BNExtensionMarkup) ReflectionHelpers.<BNViewerActivityHandler>getField(
                viewer, "mHandler").getExtension("brarevio_Markup");
        // The saved markup string carries each shape's type in quotes and the typed text. Cancel
        // then clears every markup from the frame.
        String saved = markup.save();
        assertTrue(saved.contains("\"rectangle\"") && saved.contains("门窗待改"));
        viewer.findViewById(R.id.general_cancel).performClick();
        AppDriver.idle();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.viewer_bottom_bar).getVisibility());
        assertEquals(List.of(), markups(viewer));

        // an issue with these markups is tapped in the issue list
        BNMarkupBean bean = new BNMarkupBean();
        bean.setMarkup(saved);
        bean.setViewPoint("{\"eye\":[1,2,100]}");
        // Posting a bean that carries the saved markup and a viewpoint restores both shapes and
        // moves the eye. The frame prints each coordinate with three decimals: [1,2,100] becomes
        // [1.000,2.000,100.000].
        BNEventBusUtils.post(bean, 20);
        assertEquals(List.of("rectangle", "text 门窗待改"), markups(viewer));
        assertTrue(String.join("\n", ViewerDriver.frame(viewer)).contains("\"eye\":[1.000,2.000,100.000]"));
    }

    @Test
    public void markupUndoAndRedoStopAtTheEndsOfTheHistory() {
        Activity viewer = open("f1");
        viewer.findViewById(R.id.bottom_item_markup).performClick();
        AppDriver.idle();
        View undo = viewer.findViewById(R.id.markup_undo);
        View redo = viewer.findViewById(R.id.markup_redo);
        // Undo with no history changes nothing. The selected state of undo and redo marks whether
        // each can act.
        undo.performClick();
        assertFalse(undo.isSelected() || redo.isSelected());
        viewer.findViewById(R.id.markup_item_rectangle).performClick();
        ViewerDriver.touch(viewer, 60, 150, 120, 200);
        viewer.findViewById(R.id.markup_item_ellipse).performClick();
        ViewerDriver.touch(viewer, 150, 150, 220, 220);
        assertTrue(undo.isSelected());
        assertFalse(redo.isSelected());

        // There are two steps but three undos, and the third does nothing. Afterwards undo is off
        // and redo is on.
        undo.performClick();
        undo.performClick();
        undo.performClick();
        AppDriver.idle();
        assertEquals(List.of(), markups(viewer));
        assertFalse(undo.isSelected());
        assertTrue(redo.isSelected());

        // One redo brings back only the first step, the rectangle.
        redo.performClick();
        AppDriver.idle();
        assertEquals(List.of("rectangle"), markups(viewer));
        // A new free drawing drops the redo history, so redo turns off and a further redo click
        // changes nothing.
        viewer.findViewById(R.id.markup_item_free).performClick();
        ViewerDriver.touch(viewer, 100, 260, 200, 300);
        assertEquals(List.of("rectangle", "free"), markups(viewer));
        assertFalse(redo.isSelected());
        redo.performClick();
        assertEquals(List.of("rectangle", "free"), markups(viewer));

        // Removing clears every markup as one step, so a single undo brings both back.
        viewer.findViewById(R.id.markup_remove).performClick();
        assertEquals(List.of(), markups(viewer));
        undo.performClick();
        assertEquals(List.of("rectangle", "free"), markups(viewer));
    }
}
