/*
 * Shows a domain as one label of the form name(count) and keeps it current by observing that
 * domain. The constructor registers this view as the domain's observer, builds the label, then
 * brings it up to date from the domain's contents. Each add or delete event then rebuilds the
 * label text from the domain's name and current hypothesis count.
 */
package org.quadaro.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.briverix.domains.List;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.Hypothesis;
import org.briverix.model.ModelObserver;
import org.briverix.model.ObservableEntity;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;
import org.quadaro.Resource;

/**
 * Implements a <code>ModelViewer</code>
 * which display a <code>Domain</code>.
 * 
 *  The Domain's panel is simply composed of a Jlabel showing the
 *  domain name and the size of the Domain.
 */
public class GenericDomainView extends JPanel implements ModelObserver {
    
    private Domain model = null;
    private Color backGround = null;
    private BoxLayout bl         = null;
    private JLabel domainLabel   = null;
    
    public GenericDomainView(Domain d) {
    	// The true argument asks JPanel for double buffering.
    	super(true);
        model = d;
        // labelUpdate writes to domainLabel, which is null until buildPanel has run.
        model.addObserver(this);
        buildPanel();
        syncDisplay();
    }
    
    private void buildPanel() {
        bl = new BoxLayout(this,BoxLayout.X_AXIS);
        setLayout(bl);
        // A domain named home.sweet.home holding five hypotheses gives the text
        // home.sweet.home(5).
        String textLabel = model.domainName()+"("+
           model.countHypothesis()+")"; 
        domainLabel = new JLabel(textLabel);
        domainLabel.setFont(Resource.QUADARO_DEFAULT_FONT);
        add(domainLabel);
    }
    private void syncDisplay() {
        Iterator it = model.iterator();
        while(it.hasNext()) {
            // Each step sets the label to the same final count, so one pass leaves it matching the
            // domain.
            Hypothesis i = (Hypothesis)it.next();
            labelUpdate(i);
        }
    }
    public void labelUpdate(Hypothesis i) {
            // The text is built only from the domain's name and count, so the hypothesis passed in
            // does not change it; revalidate lets the layout resize the label when the count
            // grows, say from 9 to 10.
            String textLabel = model.domainName()+"("+model.countHypothesis()+")";
            domainLabel.setText(textLabel);
            revalidate();
            repaint();
    }
    public void update(ObservableEntity o, Event evt) {
        // The event type acts as the regular expression and the literal as the input, so a plain
        // type string such as object.add matches only itself.
        if ("object.add".matches(evt.getType())) {
            labelUpdate((Hypothesis)evt.getMessage());
        } else if ("object.del".matches(evt.getType())) {
            labelUpdate((Hypothesis)evt.getMessage());
        }
    }
    
    /** Test method */
    public static void main(String[] args) throws InterruptedException {
       // Set up the domain
       List testDomain = new List();
       testDomain.setDomainName("home.sweet.home");
       testDomain.setBlackboard(new BBX_Blackboard(new Hashtable()));
       SimpleKS ks = new SimpleKS("TOTO",testDomain);
       // Five hypotheses are asserted before the view exists, so the label starts at
       // home.sweet.home(5).
       for(int i=0;i<5;i++) {
          testDomain.assertHypothesis(new SimpleHInterval("dummy",testDomain,ks));
       }
       // Set up the frame
       JFrame test = new JFrame();
       GenericDomainView v = new GenericDomainView(testDomain);
       test.getContentPane().add(v);
       test.pack();
       test.setSize(new Dimension(500,50));
       test.setVisible(true);
       
       // Update the domain
       for(int i=0;i<10;i++) {
          testDomain.assertHypothesis(new SimpleHInterval("dummy",testDomain,ks));
          Thread.sleep(200);
       }
       
       // Retract hypothesis
       Iterator it = testDomain.iterator();
       while(it.hasNext()) {
          Thread.sleep(200);
          Hypothesis h = (Hypothesis)it.next();
          it.remove();
          testDomain.retractHypothesis(h);
       }
    }
}
