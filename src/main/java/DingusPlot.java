/*
 * Builds the main application window: a desktop pane holding a tool frame and a drawing frame, a
 * read-only coordinate field along the bottom, and a menu bar. Construction runs initComponents to
 * create the widgets and wire each menu item to a handler. It then runs postInitGUI to create the
 * two internal frames and the drawarea, which receives the tool frame and the coordinate field.
 * Most Edit, View and Objects handlers pass one command character to drawArea.userFunction, so
 * drawArea must exist before any menu is used. The layout methods put a 120-pixel tool strip on
 * one side of the desktop, give the rest to the drawing frame, and run again on every desktop
 * resize.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/** 
 * 
 * @descp central frame which houses all other frames.
 * 
 ***/
public class DingusPlot extends JFrame {

    public DingusPlot() {
        initComponents();
        postInitGUI();
        // Once the desktop pane takes its size from these bounds, the resize handler lays out the
        // internal frames for the selected toolbar side.
        setBounds(0, 0, 640, 480);
    }

    public void postInitGUI() {
        toolFrame = new ToolFrame();
        drawFrame = new DrawFrame();
        // drawarea is handed the tool frame and the coordinate field, so both must exist first.
        // jTextFieldCoord was created in initComponents, which the constructor runs before this
        // method.
        drawArea = new drawarea(toolFrame, jTextFieldCoord);
        drawFrame.getContentPane().add(drawArea);
        jDesktopPane.add(toolFrame);
        jDesktopPane.add(drawFrame);
        // setSelected does not fire action events, so this only chooses the left layout for the
        // resize handler to apply; framesLeft is not called here.
        jRadioButtonMenuItemLeft.setSelected(true);
        
        toolFrame.setVisible(true);
        drawFrame.setVisible(true);

    }

    private void initComponents() {
        buttonGroupView = new ButtonGroup();
        jDesktopPane = new JDesktopPane();
        jTextFieldCoord = new JTextField();
        jMenuBar1 = new JMenuBar();
        jMenuFile1 = new JMenu();
        jSeparator3 = new JSeparator();
        jMenuItemExit1 = new JMenuItem();
        jMenuEdit1 = new JMenu();
        jMenuItemUndo = new JMenuItem();
        jSeparator4 = new JSeparator();
        jMenuItemCut1 = new JMenuItem();
        jMenuItemCopy1 = new JMenuItem();
        jMenuItemPaste1 = new JMenuItem();
        jMenuItemDelete = new JMenuItem();
        jMenuView1 = new JMenu();
        jCheckBoxGrid1 = new JCheckBoxMenuItem();
        jMenuItemZoomIn1 = new JMenuItem();
        jMenuItemZoomOut1 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jRadioButtonMenuItemTop = new JRadioButtonMenuItem();
        jRadioButtonMenuItemBottom = new JRadioButtonMenuItem();
        jRadioButtonMenuItemLeft = new JRadioButtonMenuItem();
        jRadioButtonMenuItemRight = new JRadioButtonMenuItem();
        jMenuObjects1 = new JMenu();
        jMenuItemGroup1 = new JMenuItem();
        jMenuItemUngroup1 = new JMenuItem();
        jSeparator2 = new JSeparator();
        jMenuItemBkwd1 = new JMenuItem();
        jMenuItemFwd1 = new JMenuItem();
        jMenuHelp1 = new JMenu();
        jMenuItemAbout1 = new JMenuItem();

        setTitle("Dingus Draw");
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        // Every resize of the desktop reapplies the current toolbar layout, so the frames keep
        // filling the pane.
        jDesktopPane.addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent evt) {
                jDesktopPaneComponentResized(evt);
            }
        });

        // The desktop fills the centre of the frame's BorderLayout, and the coordinate field takes
        // the bottom strip.
        getContentPane().add(jDesktopPane, BorderLayout.CENTER);

        // The field is read-only, so its text comes only from code, such as the drawarea it is
        // handed in postInitGUI.
        jTextFieldCoord.setEditable(false);
        jTextFieldCoord.setBorder(new LineBorder(Color.black));
        jTextFieldCoord.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTextFieldCoordActionPerformed(evt);
            }
        });

        getContentPane().add(jTextFieldCoord, BorderLayout.SOUTH);

        jMenuFile1.setMnemonic('f');
        jMenuFile1.setText("File");
        jMenuFile1.add(jSeparator3);

        jMenuItemExit1.setMnemonic('x');
        jMenuItemExit1.setText("Exit");
        jMenuItemExit1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemExit1ActionPerformed(evt);
            }
        });

        jMenuFile1.add(jMenuItemExit1);
        jMenuBar1.add(jMenuFile1);

        jMenuEdit1.setMnemonic('e');
        jMenuEdit1.setText("Edit");
        // Undo's enabled state is refreshed each time the mouse enters the Edit menu, not when the
        // drawing changes.
        jMenuEdit1.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent evt) {
                jMenuEdit1MouseEntered(evt);
            }
        });

        // For Undo, Cut, Copy, Paste, Group, Ungroup, Send Backwards and Send Forwards, the
        // command character matches the Ctrl accelerator letter (z, x, c, v, g, u, n, m). Delete,
        // Grid and the zoom items send '.', '/', '+' and '-' instead.
        jMenuItemUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                InputEvent.CTRL_MASK, false));
        jMenuItemUndo.setText("Undo");
        jMenuItemUndo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemUndoActionPerformed(evt);
            }
        });

        jMenuEdit1.add(jMenuItemUndo);
        jMenuEdit1.add(jSeparator4);

        jMenuItemCut1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
                InputEvent.CTRL_MASK, false));
        jMenuItemCut1.setMnemonic('t');
        jMenuItemCut1.setText("Cut");
        jMenuItemCut1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemCut1ActionPerformed(evt);
            }
        });

        jMenuEdit1.add(jMenuItemCut1);

        jMenuItemCopy1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                InputEvent.CTRL_MASK, false));
        jMenuItemCopy1.setMnemonic('c');
        jMenuItemCopy1.setText("Copy");
        jMenuItemCopy1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemCopy1ActionPerformed(evt);
            }
        });

        jMenuEdit1.add(jMenuItemCopy1);

        jMenuItemPaste1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                InputEvent.CTRL_MASK, false));
        jMenuItemPaste1.setMnemonic('p');
        jMenuItemPaste1.setText("Paste");
        jMenuItemPaste1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemPaste1ActionPerformed(evt);
            }
        });

        jMenuEdit1.add(jMenuItemPaste1);

        // Delete has no modifier, so the bare Delete key triggers it.
        jMenuItemDelete.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_DELETE, 0));
        jMenuItemDelete.setText("Delete");
        jMenuItemDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemDeleteActionPerformed(evt);
            }
        });

        jMenuEdit1.add(jMenuItemDelete);
        jMenuBar1.add(jMenuEdit1);

        jMenuView1.setMnemonic('v');
        jMenuView1.setText("View");

        jCheckBoxGrid1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
                InputEvent.CTRL_MASK, false));
        // The grid starts checked, which matches the zoom items starting enabled.
        // jCheckBoxGrid1ActionPerformed keeps the two in step afterwards.
        jCheckBoxGrid1.setSelected(true);
        jCheckBoxGrid1.setText("Grid");
        jCheckBoxGrid1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCheckBoxGrid1ActionPerformed(evt);
            }
        });

        jMenuView1.add(jCheckBoxGrid1);

        // Zoom in is bound to Ctrl+S and zoom out to Ctrl+A, while the characters they send are
        // '+' and '-'.
        jMenuItemZoomIn1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK, false));
        jMenuItemZoomIn1.setText("Grid Zoom In");
        jMenuItemZoomIn1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemZoomIn1ActionPerformed(evt);
            }
        });

        jMenuView1.add(jMenuItemZoomIn1);

        jMenuItemZoomOut1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                InputEvent.CTRL_MASK, false));
        jMenuItemZoomOut1.setText("Grid Zoom Out");
        jMenuItemZoomOut1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemZoomOut1ActionPerformed(evt);
            }
        });

        jMenuView1.add(jMenuItemZoomOut1);
        jMenuView1.add(jSeparator1);

        jRadioButtonMenuItemTop.setText("Toolbar at Top");
        // Adding the four position items to buttonGroupView makes them mutually exclusive, which
        // the if-else chain in the resize handler relies on.
        buttonGroupView.add(jRadioButtonMenuItemTop);
        jRadioButtonMenuItemTop.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemTopActionPerformed(evt);
            }
        });

        jMenuView1.add(jRadioButtonMenuItemTop);

        jRadioButtonMenuItemBottom.setText("Toolbar at Bottom");
        buttonGroupView.add(jRadioButtonMenuItemBottom);
        jRadioButtonMenuItemBottom.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemBottomActionPerformed(evt);
            }
        });

        jMenuView1.add(jRadioButtonMenuItemBottom);

        jRadioButtonMenuItemLeft.setText("Toolbar at Left");
        buttonGroupView.add(jRadioButtonMenuItemLeft);
        jRadioButtonMenuItemLeft.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemLeftActionPerformed(evt);
            }
        });

        jMenuView1.add(jRadioButtonMenuItemLeft);

        jRadioButtonMenuItemRight.setText("Toolbar at Right");
        buttonGroupView.add(jRadioButtonMenuItemRight);
        jRadioButtonMenuItemRight.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemRightActionPerformed(evt);
            }
        });

        jMenuView1.add(jRadioButtonMenuItemRight);
        jMenuBar1.add(jMenuView1);

        jMenuObjects1.setMnemonic('o');
        jMenuObjects1.setText("Objects");

        jMenuItemGroup1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,
                InputEvent.CTRL_MASK, false));
        jMenuItemGroup1.setText("Group");
        jMenuItemGroup1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemGroup1ActionPerformed(evt);
            }
        });

        jMenuObjects1.add(jMenuItemGroup1);

        jMenuItemUngroup1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                InputEvent.CTRL_MASK, false));
        jMenuItemUngroup1.setText("unGroup");
        jMenuItemUngroup1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemUngroup1ActionPerformed(evt);
            }
        });

        jMenuObjects1.add(jMenuItemUngroup1);
        jMenuObjects1.add(jSeparator2);

        jMenuItemBkwd1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
                InputEvent.CTRL_MASK, false));
        jMenuItemBkwd1.setText("Send Backwards");
        jMenuItemBkwd1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemBkwd1ActionPerformed(evt);
            }
        });

        jMenuObjects1.add(jMenuItemBkwd1);

        jMenuItemFwd1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                InputEvent.CTRL_MASK, false));
        jMenuItemFwd1.setText("Send Forwards");
        jMenuItemFwd1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemFwd1ActionPerformed(evt);
            }
        });

        jMenuObjects1.add(jMenuItemFwd1);
        jMenuBar1.add(jMenuObjects1);

        jMenuHelp1.setMnemonic('h');
        jMenuHelp1.setText("Help");

        jMenuItemAbout1.setText("About");
        jMenuItemAbout1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItemAbout1ActionPerformed(evt);
            }
        });

        jMenuHelp1.add(jMenuItemAbout1);
        jMenuBar1.add(jMenuHelp1);

        setJMenuBar(jMenuBar1);
        // pack() sizes the frame from its contents; the constructor then overrides that size with
        // setBounds.
        pack();
    }

    private void jTextFieldCoordActionPerformed(ActionEvent evt) {
    }

    /**
     * drawArea is created in postInitGUI, which runs before the frame is shown.
     */
    private void jMenuEdit1MouseEntered(MouseEvent evt) {
        // Between visits to the Edit menu, the item keeps whatever state was computed here last.
        jMenuItemUndo.setEnabled(drawArea.canUndo());
    }

    private void jMenuItemUndoActionPerformed(ActionEvent evt) {
        // Each command handler passes only a character; what happens is decided by
        // drawarea.userFunction.
        drawArea.userFunction('z');
    }

    private void jMenuItemDeleteActionPerformed(ActionEvent evt) {
        drawArea.userFunction('.');
    }

    private void jMenuItemFwd1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('m');
    }

    private void jDesktopPaneComponentResized(ComponentEvent evt) {
        // The null check covers a resize that arrives before postInitGUI has created the frames.
        // If no position item is selected, nothing is moved.
        if (toolFrame != null && drawFrame != null) {
            if (jRadioButtonMenuItemLeft.isSelected())
                framesLeft();
            else if (jRadioButtonMenuItemRight.isSelected())
                framesRight();
            else if (jRadioButtonMenuItemTop.isSelected())
                framesTop();
            else if (jRadioButtonMenuItemBottom.isSelected())
                framesBottom();
        }
    }

    private void jMenuItemBkwd1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('n');
    }

    private void framesRight() {
        // The draw frame is sized first because the tool frame's x reads its width. A 600 by 400
        // desktop gives the draw frame (0, 0, 480, 400) and the tool frame (480, 0, 120, 400).
        drawFrame.setBounds(0, 0, jDesktopPane.getWidth() - 120, jDesktopPane
                .getHeight());
        toolFrame.setBounds(drawFrame.getWidth(), 0, 120, jDesktopPane
                .getHeight());
    }

    private void jRadioButtonMenuItemRightActionPerformed(ActionEvent evt) {
        // Each position item applies its layout at once, and the resize handler reapplies the same
        // layout later.
        framesRight();
    }

    private void framesLeft() {
        // The tool frame is sized first because the draw frame's x and width read its width. A 600
        // by 400 desktop gives the tool frame (0, 0, 120, 400) and the draw frame (120, 0, 480,
        // 400).
        toolFrame.setBounds(0, 0, 120, jDesktopPane.getHeight());
        drawFrame.setBounds(toolFrame.getWidth(), 0, jDesktopPane.getWidth()
                - toolFrame.getWidth(), jDesktopPane.getHeight());
    }

    private void jRadioButtonMenuItemLeftActionPerformed(ActionEvent evt) {
        framesLeft();
    }

    /**
     * The draw frame is sized first, because the tool frame's y position reads its height. With a
     * 400-high desktop the draw frame is 280 high and the tool frame sits at y=280, 120 high.
     */
    private void framesBottom() {
        drawFrame.setBounds(0, 0, jDesktopPane.getWidth(), jDesktopPane
                .getHeight()
                - 120);
        toolFrame.setBounds(0, drawFrame.getHeight(), jDesktopPane.getWidth(),
                120);
    }

    private void jRadioButtonMenuItemBottomActionPerformed(ActionEvent evt) {
        framesBottom();
    }

    private void framesTop() {
        // The tool frame is sized first because the draw frame's y and height read its height. A
        // 600 by 400 desktop gives a 600 by 120 tool frame at the top and a 600 by 280 draw frame
        // at y=120.
        toolFrame.setBounds(0, 0, jDesktopPane.getWidth(), 120);
        drawFrame.setBounds(0, toolFrame.getHeight(), jDesktopPane.getWidth(),
                jDesktopPane.getHeight() - toolFrame.getHeight());
    }

    private void jRadioButtonMenuItemTopActionPerformed(ActionEvent evt) {
        framesTop();
    }

    private void jMenuItemAbout1ActionPerformed(ActionEvent evt) {
        // About shows itself from its constructor, so no reference is kept, and each click opens a
        // new dialog.
        new About();
    }

    private void jCheckBoxGrid1ActionPerformed(ActionEvent evt) {
        // By the time this runs the check box has already flipped, so isSelected gives the new
        // state. The zoom items are enabled only while the grid is on.
        drawArea.userFunction('/');
        jMenuItemZoomIn1.setEnabled(jCheckBoxGrid1.isSelected());
        jMenuItemZoomOut1.setEnabled(jCheckBoxGrid1.isSelected());
    }

    private void jMenuItemUngroup1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('u');
    }

    private void jMenuItemGroup1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('g');
    }

    private void jMenuItemZoomOut1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('-');
    }

    private void jMenuItemZoomIn1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('+');
    }

    private void jMenuItemPaste1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('v');
    }

    private void jMenuItemCopy1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('c');
    }

    private void jMenuItemCut1ActionPerformed(ActionEvent evt) {
        drawArea.userFunction('x');
    }

    private void jMenuItemExit1ActionPerformed(ActionEvent evt) {
        // Exit and the window close box both end the JVM with status 0.
        System.exit(0);
    }

    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }

    public static void main(String[] args) {

        try {
            // The look and feel is named by class. If it is missing from the classpath or fails to
            // load, the exception is ignored and the default look and feel stays.
            UIManager.setLookAndFeel("com.birosoft.liquid.LiquidLookAndFeel");
        } catch (Exception e) {
        }
        // The frame is created and then made visible.
        new DingusPlot().show();
    }

    // Variables declaration - do not modify
    ToolFrame toolFrame;
    DrawFrame drawFrame;
    /**
     * drawArea receives every drawing command and sits inside drawFrame's content pane.
     */
    drawarea drawArea;  
    private ButtonGroup buttonGroupView;
    private JCheckBoxMenuItem jCheckBoxGrid1;
    private JDesktopPane jDesktopPane;
    private JMenuBar jMenuBar1;
    private JMenu jMenuEdit1;
    private JMenu jMenuFile1;
    private JMenu jMenuHelp1;
    private JMenuItem jMenuItemAbout1;
    private JMenuItem jMenuItemBkwd1;
    private JMenuItem jMenuItemCopy1;
    private JMenuItem jMenuItemCut1;
    private JMenuItem jMenuItemDelete;
    private JMenuItem jMenuItemExit1;
    private JMenuItem jMenuItemFwd1;
    private JMenuItem jMenuItemGroup1;
    private JMenuItem jMenuItemPaste1;
    private JMenuItem jMenuItemUndo;
    private JMenuItem jMenuItemUngroup1;
    private JMenuItem jMenuItemZoomIn1;
    private JMenuItem jMenuItemZoomOut1;
    private JMenu jMenuObjects1;
    private JMenu jMenuView1;
    private JRadioButtonMenuItem jRadioButtonMenuItemBottom;
    private JRadioButtonMenuItem jRadioButtonMenuItemLeft;
    private JRadioButtonMenuItem jRadioButtonMenuItemRight;
    private JRadioButtonMenuItem jRadioButtonMenuItemTop;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JTextField jTextFieldCoord;
    // End of variables declaration
}
