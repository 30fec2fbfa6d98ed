import javax.swing.JInternalFrame;

/** 
* 
* @descp The central drawing frame which is a component of the DingusPlot central window
* 
***/

public class DrawFrame extends JInternalFrame {

    public DrawFrame() {
        initComponents();
    }

    /**
     * Packed with no content. DingusPlot adds the drawing area and sets the bounds.
     */
    private void initComponents() {
        setResizable(true);
        setTitle("Drawing Board");
        setAutoscrolls(true);
        pack();
    }

}
