import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

/** 
* 
* @descp The tools frame which is a component of the DingusPlot central window
* 
***/

public class ToolFrame extends JInternalFrame {

    /**
     * The chooser is made once, so it keeps the last accepted colour between uses.
     */
    public ToolFrame() {
        initComponents();
        colourChooser = new ColourChooser(Color.black, jPanelColour);
    }

    /**
     * FlowLayout lets the tools wrap into a column when the frame is 120 wide and a row when it
     * is 120 high. DingusPlot sets the bounds.
     */
    private void initComponents() {
        buttonGroupTools = new ButtonGroup();
        jToggleButtonSelect = new JToggleButton();
        jToggleButtonLine = new JToggleButton();
        jToggleButtonRectangle = new JToggleButton();
        jToggleButtonOval = new JToggleButton();
        jPanelColour = new JPanel();

        getContentPane().setLayout(new FlowLayout());

        setResizable(true);
        setTitle("Tools");

        jToggleButtonSelect.setText("Select");
        buttonGroupTools.add(jToggleButtonSelect);
        getContentPane().add(jToggleButtonSelect);

        jToggleButtonLine.setSelected(true);
        jToggleButtonLine.setText("Line");
        buttonGroupTools.add(jToggleButtonLine);
        getContentPane().add(jToggleButtonLine);

        jToggleButtonRectangle.setText("Rectangle");
        buttonGroupTools.add(jToggleButtonRectangle);
        getContentPane().add(jToggleButtonRectangle);

        jToggleButtonOval.setText("Oval");
        buttonGroupTools.add(jToggleButtonOval);
        getContentPane().add(jToggleButtonOval);

        jPanelColour.setBackground(Color.black);
        jPanelColour.setBorder(new LineBorder(Color.gray));
        jPanelColour.setPreferredSize(new Dimension(30, 30));
        jPanelColour.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                jPanelColourMouseClicked(evt);
            }
        });

        getContentPane().add(jPanelColour);

        pack();
    }

    /**
     * Shows the chooser. Its OK sets the swatch and colorPicked; Cancel leaves both.
     */
    private void jPanelColourMouseClicked(MouseEvent evt) {
        colourChooser.show();
    }

    // Variables declaration - do not modify
    ColourChooser colourChooser;
    private ButtonGroup buttonGroupTools;
    JToggleButton jToggleButtonSelect;
    JToggleButton jToggleButtonLine;
    JToggleButton jToggleButtonRectangle;
    JToggleButton jToggleButtonOval;
    JPanel jPanelColour;
    // End of variables declaration
}
