/*
 * Drives a DingusPlot window through the Swing event thread and checks what it shows and holds.
 * Each test opens a fresh window, acts by clicking menu items or by sending synthetic mouse events
 * straight to the drawing area, then checks the shapes list, the selection, frame bounds or pixels
 * painted into an off-screen image. The helpers build on one another: drag clicks a tool button
 * and then sends a press, an optional drag and a release; rect and click are drags with the
 * Rectangle and Select tools. Shapes are read by index, bottom first, so each expectation depends
 * on drawing order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives a DingusPlot as a person would: menu items clicked, mouse events sent to its drawing
 * area, and what the drawing area paints read back.
 */
public class DingusPlotTest {

    private DingusPlot plot;
    private drawarea drawArea;

    @Before
    public void open() throws Exception {
        edt(() -> {
            plot = new DingusPlot();
            plot.show();
        });
        // Waits until the event queue is drained, so the window is shown and laid out before the
        // test reads sizes from it.
        new Robot().waitForIdle();
        drawArea = plot.drawArea;
    }

    @After
    public void close() throws Exception {
        edt(() -> {
            // Disposes every window, including a chooser or About dialog left open, so the next
            // test starts with none.
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    private static void edt(Runnable step) throws Exception {
        // Blocks until the step has run; an exception thrown inside it comes back wrapped in
        // InvocationTargetException, which the exit test relies on.
        SwingUtilities.invokeAndWait(step);
    }

    private JMenuItem item(String text) {
        JMenuBar bar = plot.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
                JMenuItem it = bar.getMenu(i).getItem(j);
                // getItem gives null for a separator, hence the null check; a missing item throws
                // AssertionError so the test fails.
                if (it != null && it.getText().equals(text))
                    return it;
            }
        throw new AssertionError("no menu item " + text);
    }

    private void menu(String text) throws Exception {
        edt(() -> item(text).doClick());
    }

    /** Undo's state as the Edit menu shows it when the mouse enters it. */
    private boolean undoEnabled() throws Exception {
        JMenu edit = plot.getJMenuBar().getMenu(1);
        // Menu 1 is Edit, the second name in the order that startShowsWindowWithToolsAtLeft
        // checks. isEnabled is read only after the event has been handled.
        edt(() -> edit.dispatchEvent(new MouseEvent(edit, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
        return item("Undo").isEnabled();
    }

    private void mouse(int id, int x, int y, int modifiers) {
        // Delivers the event at once to the drawing area's own listeners, without the real mouse;
        // it must run on the event thread.
        drawArea.dispatchEvent(new MouseEvent(drawArea, id, 0, modifiers, x, y, 1, false));
    }

    /** Presses at (x1, y1), drags to (x2, y2) when it differs and releases there. */
    private void drag(AbstractButton tool, int x1, int y1, int x2, int y2, int modifiers) throws Exception {
        edt(() -> {
            // Clicking the tool makes it the one selected in the ToolFrame's button group, which
            // formMousePressed reads at the press.
            tool.doClick();
            mouse(MouseEvent.MOUSE_PRESSED, x1, y1, modifiers);
            // A click sends no drag event, so a Select click never counts as a move and leaves no
            // undo step.
            if (x1 != x2 || y1 != y2)
                mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, modifiers);
            // drawarea registers no release handler; the release only ends the gesture as a real
            // mouse would.
            mouse(MouseEvent.MOUSE_RELEASED, x2, y2, modifiers);
        });
    }

    private void rect(int x1, int y1, int x2, int y2) throws Exception {
        drag(plot.toolFrame.jToggleButtonRectangle, x1, y1, x2, y2, 0);
    }

    private void click(int x, int y, int modifiers) throws Exception {
        drag(plot.toolFrame.jToggleButtonSelect, x, y, x, y, modifiers);
    }

    private Color pixel(int x, int y) throws Exception {
        // An RGB image makes getRGB return an opaque colour, so it compares equal to constants
        // such as Color.black.
        BufferedImage img = new BufferedImage(drawArea.getWidth(), drawArea.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        edt(() -> drawArea.paint(img.getGraphics()));
        return new Color(img.getRGB(x, y));
    }

    private Rectangle bounds(int i) {
        return drawArea.shapes.get(i).bounds();
    }

    private static <T extends Component> T find(Container in, Class<T> type, String text) {
        for (Component c : in.getComponents()) {
            // The cast is made whenever text is given, so text may only be passed with button
            // types; the first match in depth-first order wins.
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
                return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsWindowWithToolsAtLeft() {
        assertEquals("Dingus Draw", plot.getTitle());
        assertEquals(new Dimension(640, 480), plot.getSize());
        Rectangle board = plot.drawFrame.getBounds();
        // The tool frame is 120 wide at the left and the board takes the rest of the desktop's
        // width.
        assertEquals(new Rectangle(0, 0, 120, board.height), plot.toolFrame.getBounds());
        assertEquals(new Rectangle(120, 0, plot.toolFrame.getParent().getWidth() - 120, board.height), board);
        String menus = "";
        for (int i = 0; i < plot.getJMenuBar().getMenuCount(); i++)
            menus += plot.getJMenuBar().getMenu(i).getText() + " ";
        assertEquals("File Edit View Objects Help ", menus);
    }

    @Test
    public void toolbarPositionsAndResizingTileFrames() throws Exception {
        Container desk = plot.toolFrame.getParent();
        int w = desk.getWidth(), h = desk.getHeight();
        menu("Toolbar at Top");
        assertEquals(new Rectangle(0, 0, w, 120), plot.toolFrame.getBounds());
        assertEquals(new Rectangle(0, 120, w, h - 120), plot.drawFrame.getBounds());
        menu("Toolbar at Bottom");
        assertEquals(new Rectangle(0, 0, w, h - 120), plot.drawFrame.getBounds());
        assertEquals(new Rectangle(0, h - 120, w, 120), plot.toolFrame.getBounds());
        menu("Toolbar at Right");
        // After the resize the test waits and re-reads the desktop size, checking that the frames
        // retile to the new size in the Right position.
        edt(() -> plot.setSize(800, 600));
        new Robot().waitForIdle();
        w = desk.getWidth();
        h = desk.getHeight();
        assertEquals(new Rectangle(0, 0, w - 120, h), plot.drawFrame.getBounds());
        assertEquals(new Rectangle(w - 120, 0, 120, h), plot.toolFrame.getBounds());
        menu("Toolbar at Left");
        assertEquals(new Rectangle(0, 0, 120, h), plot.toolFrame.getBounds());
        assertEquals(new Rectangle(120, 0, w - 120, h), plot.drawFrame.getBounds());
    }

    @Test
    public void toolsDrawTheirShapesWhileDraggingAndAfter() throws Exception {
        // No tool is clicked: the Line button starts selected. The pixel at (70, 53), midway from
        // (30, 33) to (110, 73), is checked before the release, so the line shows while dragging.
        edt(() -> {
            mouse(MouseEvent.MOUSE_PRESSED, 30, 33, 0);
            mouse(MouseEvent.MOUSE_DRAGGED, 110, 73, 0);
        });
        assertEquals(Color.black, pixel(70, 53));
        edt(() -> mouse(MouseEvent.MOUSE_RELEASED, 110, 73, 0));
        rect(130, 33, 210, 73);
        // Dragged from bottom right to top left, the oval's bounds still normalise to (230, 33,
        // 80, 40); (270, 33) is the top of its outline and (231, 34) a box corner outside the
        // ellipse.
        drag(plot.toolFrame.jToggleButtonOval, 310, 73, 230, 33, 0);
        assertEquals(Color.black, pixel(70, 53));
        assertEquals(Color.black, pixel(130, 33));
        assertEquals(Color.black, pixel(210, 73));
        assertEquals(Color.white, pixel(170, 53));
        assertEquals(Color.black, pixel(270, 33));
        assertEquals(Color.white, pixel(231, 34));
        assertEquals(3, drawArea.shapes.size());
    }

    @Test
    public void coordinateFieldFollowsMouse() throws Exception {
        edt(() -> mouse(MouseEvent.MOUSE_MOVED, 42, 17, 0));
        JTextField coord = (JTextField) ((BorderLayout) plot.getContentPane().getLayout())
                .getLayoutComponent(BorderLayout.SOUTH);
        assertEquals("42, 17", coord.getText());
    }

    @Test
    public void colourOkSetsNextShapeColourCancelAndCloseDoNot() throws Exception {
        ColourChooser chooser = plot.toolFrame.colourChooser;
        Color[] offers = { Color.red, Color.blue, Color.green };
        String[] buttons = { "OK", "Cancel", null };
        // Round 0 accepts red with OK, round 1 offers blue and cancels, round 2 offers green and
        // closes the window; the swatch and every new line stay red.
        for (int i = 0; i < 3; i++) {
            Color offer = offers[i];
            String button = buttons[i];
            edt(() -> {
                // A MOUSE_CLICKED event on the swatch reaches its mouseClicked listener, which
                // opens the chooser.
                plot.toolFrame.jPanelColour.dispatchEvent(new MouseEvent(plot.toolFrame.jPanelColour,
                        MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
                assertTrue(chooser.isVisible());
                find(chooser.getContentPane(), JColorChooser.class, null).setColor(offer);
                if (button == null)
                    chooser.dispatchEvent(new WindowEvent(chooser, WindowEvent.WINDOW_CLOSING));
                else
                    find(chooser.getContentPane(), AbstractButton.class, button).doClick();
            });
            assertFalse(chooser.isVisible());
            assertEquals(Color.red, plot.toolFrame.jPanelColour.getBackground());
            drag(plot.toolFrame.jToggleButtonLine, 30, 33 + 10 * i, 110, 33 + 10 * i, 0);
            assertEquals(Color.red, pixel(70, 33 + 10 * i));
        }
    }

    @Test
    public void selectShiftSelectAndDragMoveSelection() throws Exception {
        rect(30, 30, 70, 70);
        drag(plot.toolFrame.jToggleButtonLine, 130, 50, 170, 50, 0);
        click(50, 50, 0);
        assertEquals(drawArea.shapes.subList(0, 1), drawArea.selected);
        // The dashed box starts 3 pixels outside the bounds, at (27, 27), and the dash pattern
        // begins with a drawn stretch there.
        assertEquals(Color.gray, pixel(27, 27));
        // (150, 52) is 2 pixels from the line, inside the 3-pixel reach, so Shift adds the line;
        // the next Shift click removes the rectangle.
        click(150, 52, InputEvent.SHIFT_DOWN_MASK);
        click(50, 50, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(drawArea.shapes.subList(1, 2), drawArea.selected);
        click(50, 50, InputEvent.SHIFT_DOWN_MASK);
        // The press hits the already selected line, so the selection is kept and both shapes move
        // by (10, 15): the rectangle to (40, 45) and the line to run from (140, 65) to (180, 65).
        drag(plot.toolFrame.jToggleButtonSelect, 150, 50, 160, 65, 0);
        assertEquals(new Rectangle(40, 45, 40, 40), bounds(0));
        assertEquals(new Rectangle(140, 65, 40, 0), bounds(1));
        // No shape is hit, so a plain click clears the selection.
        click(300, 300, 0);
        assertTrue(drawArea.selected.isEmpty());
    }

    @Test
    public void undoTakesBackMoveThenShapeAndIsDisabledWhenEmpty() throws Exception {
        assertFalse(undoEnabled());
        rect(30, 30, 70, 70);
        // The rectangle leaves one undo step and the move another, so two Undos are needed to
        // empty the drawing.
        drag(plot.toolFrame.jToggleButtonSelect, 50, 50, 60, 60, 0);
        assertTrue(undoEnabled());
        menu("Undo");
        assertEquals(new Rectangle(30, 30, 40, 40), bounds(0));
        menu("Undo");
        assertTrue(drawArea.shapes.isEmpty());
        assertFalse(undoEnabled());
    }

    @Test
    public void cutThenPaste() throws Exception {
        rect(30, 30, 70, 70);
        click(50, 50, 0);
        menu("Cut");
        assertTrue(drawArea.shapes.isEmpty());
        menu("Paste");
        // Paste shifts by 10 from the copied position, (30, 30) to (40, 40), and selects what it
        // pasted.
        assertEquals(new Rectangle(40, 40, 40, 40), bounds(0));
        assertEquals(drawArea.shapes, drawArea.selected);
    }

    @Test
    public void copyThenPasteTwiceMakesIndependentCopies() throws Exception {
        rect(30, 30, 70, 70);
        click(50, 50, 0);
        menu("Copy");
        assertEquals(1, drawArea.shapes.size());
        menu("Paste");
        menu("Paste");
        // Each paste adds 10 more to the offset: the first at (40, 40), the second at (50, 50).
        assertEquals(new Rectangle(50, 50, 40, 40), bounds(2));
        assertEquals(drawArea.shapes.subList(2, 3), drawArea.selected);
        // The press at (85, 85) lies only inside the second paste, which moves by 100; the next
        // paste still lands at (60, 60), so moving a pasted shape leaves the clipboard and the
        // original unchanged.
        drag(plot.toolFrame.jToggleButtonSelect, 85, 85, 185, 185, 0);
        menu("Paste");
        assertEquals(new Rectangle(30, 30, 40, 40), bounds(0));
        assertEquals(new Rectangle(60, 60, 40, 40), bounds(3));
    }

    @Test
    public void deleteRemovesSelection() throws Exception {
        rect(30, 30, 70, 70);
        rect(130, 30, 170, 70);
        click(50, 50, 0);
        menu("Delete");
        assertEquals(1, drawArea.shapes.size());
        assertEquals(new Rectangle(130, 30, 40, 40), bounds(0));
    }

    @Test
    public void deleteWithoutSelectionPasteWithoutClipboardGroupOfOneChangeNothing() throws Exception {
        // The first rectangle is drawn and undone so the undo stack is empty; after redrawing,
        // Group of one, Delete with no selection and Paste with an empty clipboard must push
        // nothing, so one Undo empties both drawing and stack.
        rect(30, 30, 70, 70);
        menu("Undo");
        rect(30, 30, 70, 70);
        click(50, 50, 0);
        menu("Group");
        click(300, 300, 0);
        menu("Delete");
        menu("Paste");
        assertEquals(1, drawArea.shapes.size());
        menu("Undo");
        assertTrue(drawArea.shapes.isEmpty());
        assertFalse(undoEnabled());
    }

    @Test
    public void gridTurnsOffAndOnWithZoomItems() throws Exception {
        // With the default spacing of 20 a vertical grid line passes through x = 20; y = 27 keeps
        // clear of horizontal lines.
        assertEquals(Color.lightGray, pixel(20, 27));
        menu("Grid");
        assertEquals(Color.white, pixel(20, 27));
        assertFalse(item("Grid Zoom In").isEnabled());
        menu("Grid");
        assertEquals(Color.lightGray, pixel(20, 27));
        assertTrue(item("Grid Zoom Out").isEnabled());
    }

    @Test
    public void gridZoomChangesSpacingByFiveNeverUnderFive() throws Exception {
        // Zoom In gives spacing 25. Six Zoom Outs go 20, 15, 10, 5, then stay at 5, so lines lie
        // at x = 5 and 10; one Zoom In gives 10, leaving x = 5 blank.
        menu("Grid Zoom In");
        assertEquals(Color.lightGray, pixel(25, 27));
        assertEquals(Color.white, pixel(20, 27));
        for (int i = 0; i < 6; i++)
            menu("Grid Zoom Out");
        assertEquals(Color.lightGray, pixel(5, 27));
        assertEquals(Color.lightGray, pixel(10, 27));
        menu("Grid Zoom In");
        assertEquals(Color.white, pixel(5, 27));
    }

    @Test
    public void groupActsAsOneShapeAndUngroupGivesMembersBack() throws Exception {
        rect(30, 30, 70, 70);
        rect(130, 30, 170, 70);
        rect(230, 30, 270, 70);
        click(50, 50, 0);
        click(150, 50, InputEvent.SHIFT_DOWN_MASK);
        // The first two rectangles become one group at index 0, where the lower member stood; the
        // third rectangle is now index 1.
        menu("Group");
        assertEquals(drawArea.shapes.subList(0, 1), drawArea.selected);
        menu("Copy");
        menu("Paste");
        // The pasted group, at index 2 and offset by 10, is topmost at (50, 50) and moves by 10:
        // its union of members goes from (40, 40, 140, 40) to (50, 50, 140, 40) while the original
        // stays put.
        drag(plot.toolFrame.jToggleButtonSelect, 50, 50, 60, 60, 0);
        assertEquals(new Rectangle(50, 50, 140, 40), bounds(2));
        assertEquals(new Rectangle(30, 30, 140, 40), bounds(0));
        click(31, 31, 0);
        // (31, 31) lies only in the original group; ungrouping puts its two members back at its
        // index, giving four shapes with the members selected.
        menu("unGroup");
        assertEquals(4, drawArea.shapes.size());
        assertEquals(drawArea.shapes.subList(0, 2), drawArea.selected);
    }

    @Test
    public void sendBackwardsAndForwardsChangeWhichShapeAClickSelects() throws Exception {
        rect(30, 30, 90, 90);
        rect(60, 60, 120, 120);
        // Both squares contain (75, 75), and the later-drawn one at index 1 is on top.
        click(75, 75, 0);
        assertSame(drawArea.shapes.get(1), drawArea.selected.get(0));
        menu("Send Backwards");
        click(75, 75, 0);
        // After Send Backwards the first square is on top and gets selected; Send Forwards cannot
        // take it past the top, so it stays at index 1.
        menu("Send Forwards");
        click(75, 75, 0);
        assertSame(drawArea.shapes.get(1), drawArea.selected.get(0));
        assertEquals(new Rectangle(30, 30, 60, 60), drawArea.selected.get(0).bounds());
        // Only the square from (60, 60) to (120, 120) contains (110, 110); Send Forwards lifts it
        // back above the other.
        click(110, 110, 0);
        menu("Send Forwards");
        click(75, 75, 0);
        assertEquals(new Rectangle(60, 60, 60, 60), drawArea.selected.get(0).bounds());
    }

    @Test
    public void aboutOpensDialogWithImage() throws Exception {
        menu("About");
        Window about = null;
        for (Window w : Window.getWindows())
            if (w instanceof About && w.isShowing())
                about = w;
        assertNotNull(about);
        assertEquals("DingusDraw v1.0", ((About) about).getTitle());
        JLabel image = find(((About) about).getContentPane(), JLabel.class, null);
        assertEquals(600, image.getIcon().getIconWidth());
        // A copy that is never reassigned, so the lambda can use it.
        Window shown = about;
        edt(() -> find(((About) shown).getContentPane(), AbstractButton.class, "OK").doClick());
        assertFalse(about.isDisplayable());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitAndClosingEndWithStatusZero() throws Exception {
        int[] status = { -1, -1 };
        // The manager allows everything but exit: it records each exit code, first in slot 0 then
        // in slot 1, and throws so the test keeps running.
        System.setSecurityManager(new SecurityManager() {

            public void checkPermission(Permission perm) {
            }

            public void checkExit(int code) {
                status[status[0] < 0 ? 0 : 1] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            try {
                menu("Exit");
                // Reached only if Exit did not try to end the program.
                fail();
            } catch (InvocationTargetException e) {
            }
            try {
                edt(() -> plot.dispatchEvent(new WindowEvent(plot, WindowEvent.WINDOW_CLOSING)));
                fail();
            } catch (InvocationTargetException e) {
            }
        } finally {
            // Removed in finally so later tests can exit and run normally.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertEquals(0, status[1]);
    }
}
