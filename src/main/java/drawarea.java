import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** 
* 
* @descp The drawing area inside the Drawing Board frame. It holds the shapes, draws them with
* the tool chosen in the ToolFrame and carries out the commands of DingusPlot's menus
* 
***/

public class drawarea extends JPanel {

    /**
     * The tool frame is asked for the tool and the colour each time a shape is begun. The
     * coordinate field shows where the mouse is.
     */
    public drawarea(ToolFrame tools, JTextField coord) {
        toolFrame = tools;
        jTextFieldCoord = coord;
        initComponents();
    }

    private void initComponents() {
        setBackground(Color.white);
        addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }

            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });
    }

    /**
     * With Select, picks the topmost shape under the mouse (Shift adds or removes it) and gets
     * ready to move the selection. With a drawing tool, begins a shape in the chosen colour.
     */
    private void formMousePressed(MouseEvent evt) {
        last = evt.getPoint();
        drawing = null;
        moved = false;
        dragSelection = false;
        if (toolFrame.jToggleButtonSelect.isSelected()) {
            Figure hit = null;
            for (int i = shapes.size() - 1; i >= 0 && hit == null; i--)
                if (shapes.get(i).contains(evt.getX(), evt.getY()))
                    hit = shapes.get(i);
            if (evt.isShiftDown()) {
                if (hit != null && !selected.remove(hit))
                    selected.add(hit);
            } else if (!selected.contains(hit)) {
                selected.clear();
                if (hit != null)
                    selected.add(hit);
            }
            dragSelection = selected.contains(hit);
        } else {
            int kind = toolFrame.jToggleButtonLine.isSelected() ? LINE
                    : toolFrame.jToggleButtonRectangle.isSelected() ? RECTANGLE : OVAL;
            undoStack.push(copyOf(shapes));
            drawing = new Figure(kind, evt.getX(), evt.getY(),
                    toolFrame.colourChooser.colorPicked);
            shapes.add(drawing);
        }
        repaint();
    }

    /**
     * Stretches the shape being drawn to the mouse, or moves every selected shape with it. A move
     * leaves one undo step, taken when it begins.
     */
    private void formMouseDragged(MouseEvent evt) {
        formMouseMoved(evt);
        if (drawing != null) {
            drawing.x2 = evt.getX();
            drawing.y2 = evt.getY();
        } else if (dragSelection) {
            if (!moved)
                undoStack.push(copyOf(shapes));
            moved = true;
            for (Figure f : selected)
                f.translate(evt.getX() - last.x, evt.getY() - last.y);
            last = evt.getPoint();
        }
        repaint();
    }

    private void formMouseMoved(MouseEvent evt) {
        jTextFieldCoord.setText(evt.getX() + ", " + evt.getY());
    }

    /**
     * Draws the grid under the shapes, the shapes first to last, and a dashed box around each
     * selected one.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (gridOn) {
            g.setColor(Color.lightGray);
            for (int x = gridSize; x < getWidth(); x += gridSize)
                g.drawLine(x, 0, x, getHeight());
            for (int y = gridSize; y < getHeight(); y += gridSize)
                g.drawLine(0, y, getWidth(), y);
        }
        for (Figure f : shapes)
            f.draw(g);
        g.setColor(Color.gray);
        ((Graphics2D) g).setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10, new float[] { 4, 4 }, 0));
        for (Figure f : selected) {
            Rectangle b = f.bounds();
            g.drawRect(b.x - 3, b.y - 3, b.width + 6, b.height + 6);
        }
    }

    /**
     * True while there is a change to the drawing to take back. DingusPlot enables Undo by it.
     */
    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    /**
     * Carries out the menu command that DingusPlot sends as one character. A command that changes
     * which shapes stand in the drawing, or their order, leaves the drawing as it was for Undo.
     */
    public void userFunction(char c) {
        List<Figure> before = copyOf(shapes);
        List<Figure> order = new ArrayList<Figure>(shapes);
        switch (c) {
        case 'z':
            if (canUndo()) {
                shapes = undoStack.pop();
                selected.clear();
            }
            break;
        case 'x':
        case 'c':
            if (!selected.isEmpty()) {
                clipboard = copyOf(selectedInOrder());
                pasteOffset = 0;
            }
            if (c == 'x')
                shapes.removeAll(selected);
            break;
        case 'v':
            if (!clipboard.isEmpty()) {
                pasteOffset += 10;
                selected.clear();
            }
            for (Figure f : copyOf(clipboard)) {
                f.translate(pasteOffset, pasteOffset);
                shapes.add(f);
                selected.add(f);
            }
            break;
        case '.':
            shapes.removeAll(selected);
            break;
        case '/':
            gridOn = !gridOn;
            break;
        case '+':
            gridSize += 5;
            break;
        case '-':
            gridSize = Math.max(5, gridSize - 5);
            break;
        case 'g':
            List<Figure> members = selectedInOrder();
            if (members.size() >= 2) {
                Figure group = new Figure(GROUP, 0, 0, null);
                group.members.addAll(members);
                int top = shapes.indexOf(members.get(members.size() - 1)) - members.size() + 1;
                shapes.removeAll(members);
                shapes.add(top, group);
                selected.clear();
                selected.add(group);
            }
            break;
        case 'u':
            for (Figure f : new ArrayList<Figure>(selected))
                if (f.kind == GROUP) {
                    shapes.addAll(shapes.indexOf(f), f.members);
                    shapes.remove(f);
                    selected.remove(f);
                    selected.addAll(f.members);
                }
            break;
        case 'n':
        case 'm':
            // Walks from the end the shapes move away from, so a selected shape passes only an
            // unselected neighbour and none goes past the bottom or the top.
            int step = c == 'n' ? -1 : 1;
            for (int k = 0; k < shapes.size(); k++) {
                int i = step < 0 ? k : shapes.size() - 1 - k;
                int j = i + step;
                if (j >= 0 && j < shapes.size() && selected.contains(shapes.get(i))
                        && !selected.contains(shapes.get(j)))
                    Collections.swap(shapes, i, j);
            }
            break;
        }
        if (c != 'z' && !shapes.equals(order))
            undoStack.push(before);
        selected.retainAll(shapes);
        repaint();
    }

    /**
     * The selected shapes in stacking order, bottom first.
     */
    private List<Figure> selectedInOrder() {
        List<Figure> list = new ArrayList<Figure>(shapes);
        list.retainAll(selected);
        return list;
    }

    private static List<Figure> copyOf(List<Figure> list) {
        List<Figure> copy = new ArrayList<Figure>();
        for (Figure f : list)
            copy.add(f.copy());
        return copy;
    }

    static final int LINE = 0;
    static final int RECTANGLE = 1;
    static final int OVAL = 2;
    static final int GROUP = 3;

    /**
     * One shape of the drawing: a line, rectangle or oval from (x1, y1) to (x2, y2) in its colour,
     * or a group of member shapes that act as one.
     */
    static class Figure {

        Figure(int kind, int x, int y, Color colour) {
            this.kind = kind;
            x1 = x2 = x;
            y1 = y2 = y;
            this.colour = colour;
        }

        Figure copy() {
            Figure f = new Figure(kind, x1, y1, colour);
            f.x2 = x2;
            f.y2 = y2;
            f.members.addAll(copyOf(members));
            return f;
        }

        void translate(int dx, int dy) {
            x1 += dx;
            y1 += dy;
            x2 += dx;
            y2 += dy;
            for (Figure f : members)
                f.translate(dx, dy);
        }

        Rectangle bounds() {
            Rectangle b = new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1),
                    Math.abs(y2 - y1));
            if (kind == GROUP) {
                b = members.get(0).bounds();
                for (Figure f : members)
                    b = b.union(f.bounds());
            }
            return b;
        }

        /**
         * A line counts within 3 pixels of it; a rectangle or oval anywhere inside its outline.
         */
        boolean contains(int x, int y) {
            Rectangle b = bounds();
            if (kind == LINE)
                return Line2D.ptSegDist(x1, y1, x2, y2, x, y) <= 3;
            if (kind == RECTANGLE)
                return x >= b.x && x <= b.x + b.width && y >= b.y && y <= b.y + b.height;
            if (kind == OVAL)
                return new Ellipse2D.Double(b.x, b.y, b.width, b.height).contains(x, y);
            for (Figure f : members)
                if (f.contains(x, y))
                    return true;
            return false;
        }

        void draw(Graphics g) {
            Rectangle b = bounds();
            g.setColor(colour);
            if (kind == LINE)
                g.drawLine(x1, y1, x2, y2);
            else if (kind == RECTANGLE)
                g.drawRect(b.x, b.y, b.width, b.height);
            else if (kind == OVAL)
                g.drawOval(b.x, b.y, b.width, b.height);
            for (Figure f : members)
                f.draw(g);
        }

        int kind;
        int x1, y1, x2, y2;
        Color colour;
        List<Figure> members = new ArrayList<Figure>();
    }

    // Variables declaration - do not modify
    private ToolFrame toolFrame;
    private JTextField jTextFieldCoord;
    // End of variables declaration

    /**
     * The drawing, bottom first, and the selected shapes within it.
     */
    List<Figure> shapes = new ArrayList<Figure>();
    List<Figure> selected = new ArrayList<Figure>();
    private List<Figure> clipboard = new ArrayList<Figure>();
    private int pasteOffset;
    private Stack<List<Figure>> undoStack = new Stack<List<Figure>>();
    private boolean gridOn = true;
    private int gridSize = 20;
    private Figure drawing;
    private boolean dragSelection;
    private boolean moved;
    private Point last;
}
