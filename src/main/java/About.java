/*
 * Builds and immediately shows a centred dialog holding an image from the classpath, a version
 * label and an OK button. The constructor lays out the widgets, fixes the size at 600 by 160,
 * centres the dialog on the screen and makes it visible, so callers only need to construct it. OK
 * and the window's close box both hide and dispose the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/** 
* 
* @descp Holds information about the version no of Dingus
* 
***/

public class About extends JDialog {
    
    public About() {
        initComponents();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // This fixed size replaces the size pack() computed in initComponents.
        setBounds(0, 0, 600, 160);
        // The bounds are set first because centring reads getSize(). On a 1280 by 1024 screen the
        // dialog lands at (640 - 300, 512 - 80) = (340, 432).
        setLocation(screenSize.width / 2 - getSize().width / 2,
                screenSize.height / 2 - getSize().height / 2);
        this.show();
    }
    
    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButtonOK = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DingusDraw v1.0");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // The image is looked up on the classpath at /art/about.jpg, so it must be packaged
        // alongside the classes.
        jLabel1.setIcon(new ImageIcon(
                getClass().getResource("/art/about.jpg")));
        
        getContentPane().add(jLabel1, BorderLayout.NORTH);

        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("version 1.0");
        
        getContentPane().add(jLabel2, BorderLayout.CENTER);

        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });
        
        getContentPane().add(jButtonOK, BorderLayout.SOUTH);
        pack();
    }
    
    private void jButtonOKActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }
    
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JButton jButtonOK;
    // End of variables declaration
}
