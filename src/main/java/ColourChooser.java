/*
 * Lets the user pick a colour for a given panel. The constructor seeds a JColorChooser with the
 * starting colour and remembers the panel. OK copies the chosen colour into colorPicked and into
 * the panel's background. Cancel and the close box only hide the frame, leaving both unchanged.
 * Because the frame is hidden rather than disposed, it can be shown again with its last state.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** 
* 
* @descp Selects a new colour to apply to an object
* 
***/

public class ColourChooser extends JFrame {

    public ColourChooser(Color colourSet, JPanel jPan) {
        initComponents();
        // These bounds replace the size pack() computed, giving a 440 by 440 window at (100, 100).
        setBounds(100, 100, 440, 440);
        // The fields are assigned after initComponents, which is fine because the listeners read
        // them only when a button is clicked.
        colorPicked = colourSet;
        clrPan = jPan;
        jColorChooser1.setColor(colorPicked);
    }

    private void initComponents() {
        jColorChooser1 = new JColorChooser();
        jButton1 = new JButton();
        jButton2 = new JButton();

        getContentPane().setLayout(new FlowLayout());

        setTitle("Colour Chooser");
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        getContentPane().add(jColorChooser1);

        jButton1.setText("OK");
        jButton1.setMaximumSize(new Dimension(420, 380));
        jButton1.setMinimumSize(new Dimension(420, 380));
        jButton1.setPreferredSize(null);
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);

        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2);

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        colorPicked = jColorChooser1.getColor();
        clrPan.setBackground(colorPicked);
        hide();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        hide();
    }

    /**
     * Holds the last colour confirmed with OK. It starts as the colour passed in and is
     * package-visible, so other code can read it after the frame hides.
     */
    Color colorPicked;
    JPanel clrPan;
    private JButton jButton1;
    private JButton jButton2;
    private JColorChooser jColorChooser1;

    private void exitForm(WindowEvent evt) {	
		hide();
    }

}
