package org.quadaro.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.briverix.domains.TimeLine;
import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.ModelObserver;
import org.briverix.model.ObservableEntity;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;

/**
 * This is a <code>ModelViewer</code> which displays the interface of
 * a blackboard (a <code>Blackboard</code>).
 * Timeline domains are shown in a <code>ZoomableIntervalView</code>,
 * the other domains in a <code>GenericViews</code> panel.
 */
public class BlackboardView extends JPanel implements ModelObserver {
    
    private Blackboard    model = null;             // BB primary Model
    private ZoomableIntervalView intervalsPane = null;
    private GenericViews  genericPane = null;
    
    public BlackboardView() {
        BoxLayout bl = new BoxLayout(this,BoxLayout.PAGE_AXIS);
        setLayout(bl);
        buildPanel();
    }
    
    /** Set up the blackboard model and build the initial empty display */
    public void setBlackboard(Blackboard m) {
        model = m;
        syncDisplay();
    }
    
    /** Synchronize model and viewer */
    public void syncDisplay() {
        // The domains are copied into a list only so they can be sorted before display.
        List domains = new ArrayList();
        Iterator modelIt = model.iterator();
        while(modelIt.hasNext()) domains.add(modelIt.next());
        /* Sort the domains in reverse natural order */
        Collections.sort(domains,Collections.reverseOrder());
        Iterator it = domains.iterator();
        while(it.hasNext()) {
            Domain d = (Domain)it.next();
            addDomain(d);
        }
    }
    /** Build the panel at initialization time */
    private void buildPanel() {
        /* intervalsPane will contain all the timeline-like domains */
        intervalsPane = new ZoomableIntervalView();
        /* genericPane contains all the other domains */
        genericPane = new GenericViews();
        /* We align them all for symetric display */
        intervalsPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        // BoxLayout places children by their X alignment, so both panes share LEFT_ALIGNMENT to
        // line up.
        genericPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Generic domains go above the timeline pane, each followed by a 5 by 5 spacer.
        add(genericPane);
        add(Box.createRigidArea(new Dimension(5,5)));
        add(intervalsPane);
        add(Box.createRigidArea(new Dimension(5,5)));
    }
    
    /** Handle model events */
    public void update(ObservableEntity o, Event evt) {
        if ("object.add".matches(evt.getType())) {
            addDomain((Domain)evt.getMessage());
        } else if ("object.del".matches(evt.getType())) {
            removeDomain((Domain)evt.getMessage());            
        }        
    }
    
    /** Add a new domain */
    public void addDomain(Domain d) {
        // With no blackboard set, domains are ignored silently, so setBlackboard must come before
        // any domain is shown.
        if (model == null) return;
        try {
            // The checks run in this order: TimeLine, then List, then BlackHole; any other class
            // falls through to the generic view.
            if (Class.forName("org.briverix.domains.TimeLine").isAssignableFrom
            (d.getClass())) {
            	/* TimeLine domains are displayed in <code>IntervalsPane</code> */
                addTimeLineDomain((TimeLine)d);
            } else if (Class.forName("org.briverix.domains.List").isAssignableFrom
            (d.getClass())) {
            	/* List domains are displayed in <code>GenericViews</code> */
                addGenericDomain(d);
            } else if (Class.forName("org.briverix.domains.BlackHole").isAssignableFrom
            (d.getClass())) {
                /* We don't display blackholes */
            } else {
                /* For other domain's class the generic display is used */
                addGenericDomain(d);
            }
        } catch (ClassNotFoundException e) {
            // The class names are fixed strings, so a missing class is rethrown unchecked instead
            // of being declared.
            throw new RuntimeException("Class not found : "+e);
        }
        // Revalidate so the layout accounts for the view just added.
        revalidate();        
    }
    
    /** Remove a domain */
    public void removeDomain(Domain d) {
        if (model == null) return;
        try {
            if (Class.forName("org.briverix.domains.TimeLine").isAssignableFrom
            (d.getClass())) {
                removeTimeLineDomain((TimeLine)d);
            } else if (Class.forName("org.briverix.domains.List").isAssignableFrom
            (d.getClass())) {
                removeGenericDomain(d);
            } else if (Class.forName("org.briverix.domains.BlackHole").isAssignableFrom
            (d.getClass())) {
              /* We don't display blackholes */
            } else {
                removeGenericDomain(d);
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Class not found : "+e);
        }
        revalidate();
    }
    
    private void addTimeLineDomain(TimeLine t) {
        intervalsPane.addDomain(t);
    }
    private void addGenericDomain(Domain d) {
        genericPane.addDomain(d);
    }
    private void removeTimeLineDomain(TimeLine t) {
        intervalsPane.removeDomain(t);
    }
    
    private void removeGenericDomain(Domain d) {
        genericPane.removeDomain(d);
    }
    
    
    /** Test method */
    public static void main(String[] args) throws Exception {
        Hashtable ht = new Hashtable();
        ht.put("toto", Class.forName("org.briverix.domains.TimeLine"));
        ht.put("tutu", Class.forName("org.briverix.domains.TimeLine"));
        ht.put("toto2", Class.forName("org.briverix.domains.TimeLine"));
        ht.put("tutu2", Class.forName("org.briverix.domains.TimeLine"));
        // The test blackboard holds four TimeLine domains, each filled with 3000 hypotheses after
        // the frame is shown.
        BBX_Blackboard bb = new BBX_Blackboard(ht);
        
        BlackboardView v = new BlackboardView();
        v.setBlackboard(bb);
        JFrame test = new JFrame();
        test.getContentPane().add(v);
        test.pack();
        test.setSize(new Dimension(500,200));
        test.setVisible(true);
        
        Iterator it = bb.iterator();
        while(it.hasNext()) {
            Domain d = (Domain)it.next();            
            SimpleKS ks = new SimpleKS("TOTO",d);
            for(int i=0;i<3000;i++) {
                SimpleHInterval h = new SimpleHInterval("dummy",d,ks);
                d.assertHypothesis(h);
            }
        }
    }
}
