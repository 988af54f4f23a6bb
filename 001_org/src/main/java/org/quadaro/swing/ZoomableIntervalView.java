package org.quadaro.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.briverix.domains.TimeLine;
import org.briverix.model.Blackboard;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;

public class ZoomableIntervalView extends JPanel implements ActionListener {

    // View Drawing Panel
    int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    private TimeLinePane viewsPane = null;
    private JScrollPane scroller = null;

    // zoom
    // ZOOM_LVL is static, so every view shares one zoom level. Starting at 1 gives a scale of
    // 0.01.
    static int ZOOM_LVL = 1;
    final static int ZOOM_MIN = 0;
    final static int ZOOM_MAX = 100;
    static final int STEP = 5;

    public ZoomableIntervalView() {
        super(new BorderLayout(5, 5));
        buildPanel();
        // Applying the shared level here makes a new view open at the same zoom as existing ones.
        zoom(ZOOM_LVL);        
    }

    public void buildPanel() {

        viewsPane = new TimeLinePane();

        scroller = new JScrollPane(viewsPane);

        KeyStroke plus = KeyStroke.getKeyStroke(KeyEvent.VK_I, mask);
        KeyStroke minus = KeyStroke.getKeyStroke(KeyEvent.VK_O, mask);

        // WHEN_IN_FOCUSED_WINDOW fires the keystroke whenever this window has focus, even if
        // another component inside it is focused.
        registerKeyboardAction(
                this, "PLUS", plus, JComponent.WHEN_IN_FOCUSED_WINDOW);
        registerKeyboardAction(
                this, "MINUS", minus, JComponent.WHEN_IN_FOCUSED_WINDOW);

        add(scroller, BorderLayout.CENTER);      
       
    }

    public void addDomain(TimeLine t){
        viewsPane.addDomain(t);
    }
    public void removeDomain(TimeLine t){
        viewsPane.removeDomain(t);
    }
    

    /**
     * The value is read as a percent, so 25 gives a scale of 0.25. Zero becomes 0.01 so the scale
     * never reaches zero. Revalidating lets the scroll pane lay the pane out again at the new
     * scale.
     */
    public void zoom(int value) {
        double multiplier = (double) value / 100;
        if (multiplier == 0) {
            multiplier = 0.01;
        }
        viewsPane.setScale((float) multiplier);
        viewsPane.revalidate();
        viewsPane.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().compareTo("PLUS") == 0) {
            updateZoomLvl(true);
            zoom(ZOOM_LVL);
        }
        if (e.getActionCommand().compareTo("MINUS") == 0) {
            updateZoomLvl(false);
            zoom(ZOOM_LVL);
        }
    }

    /**
     * The level is clamped after stepping. From 98, zooming in gives 103, clamped to 100. From 3,
     * zooming out gives -2, clamped to 0, which zoom then treats as 0.01.
     */
    private void updateZoomLvl(boolean in) {
        if (in) {
            ZOOM_LVL = Math.min(ZOOM_LVL += STEP, ZOOM_MAX);
        } else {
            ZOOM_LVL = Math.max(ZOOM_LVL -= STEP, ZOOM_MIN);
        }
    }
  

    public static void main(String[] args) throws Exception {
    	
        // domain initialisation
        Hashtable name = new Hashtable();
        name.put("test", TimeLine.class);
        Blackboard bb = new BBX_Blackboard(name);
        // The cast relies on the map registering TimeLine.class under "test".
        TimeLine t = (TimeLine) bb.inspectDomain("test");

        // KS
        SimpleKS ks = new SimpleKS("TOTO", t);

        // GUI
        ZoomableIntervalView v = new ZoomableIntervalView();
        JFrame test = new JFrame();
        test.getContentPane().add(v);
        test.pack();
        test.setSize(new Dimension(500,200));        
        test.setVisible(true);

        // test
        for (int i = 0; i < 5000; i++) {
            SimpleHInterval h = new SimpleHInterval("dummy", t, ks);
            t.assertHypothesis(h);
        }
        
        System.out.println("OK");
        v.addDomain(t);                
    }
}
