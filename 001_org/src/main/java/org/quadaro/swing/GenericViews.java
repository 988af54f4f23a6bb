/*
 * Lays out domains side by side after a Domains: title, each shown as a GenericDomainView preceded
 * by a small spacer. domainMap links each domain to its view, so removeDomain can find the view,
 * stop the domain from notifying it, and take out both the view and its spacer.
 */
package org.quadaro.swing;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.briverix.domains.TimeLine;
import org.briverix.model.Domain;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;

/**
 * This is a <code>ModelViewer</code> which displays generic
 * domains in a dynamic manner.
 * Domains are simply added as generic top level panels.
 */
public class GenericViews extends JPanel {
    
    private JLabel title  = new JLabel("Domains:");
    private Map domainMap = null;
    
    public GenericViews() {
        super();
        // A Hashtable refuses null keys, so a null domain fails in put or remove.
        domainMap = new Hashtable();
        setLayout(new BoxLayout(this,BoxLayout.LINE_AXIS));
        buildPanel();
    }
    
    public void buildPanel() {
        title.setAlignmentX(LEFT_ALIGNMENT);
        title.setBorder(new EmptyBorder(10,0,10,0));
        add(title);
    }
    
    public void addDomain(Domain d) {
    	
    	System.out.println("Add view of [generic] "+d.domainName());
    	
        // The spacer goes in right before the view; removeDomain relies on this to find it at the
        // view's index minus one.
        add(Box.createRigidArea(new Dimension(3,3)));
        GenericDomainView sv = new GenericDomainView(d);
        sv.setAlignmentX(LEFT_ALIGNMENT);
        add(sv);
        domainMap.put(d,sv);
        revalidate();
    }
    
    public void removeDomain(Domain d) {    	
    	System.out.println("Remove view of [generic] "+d.domainName());
    	
        GenericDomainView nv = (GenericDomainView)domainMap.remove(d);
        d.removeObserver(nv);
        // the spacer added before the view goes with it
        remove(getComponentZOrder(nv) - 1);
        remove(nv);
        revalidate();
        repaint();
    }
    
    public static void main(String[] args) throws Exception {
        TimeLine t = new TimeLine();
        t.setDomainName("test");
        TimeLine t2 = new TimeLine();
        t2.setDomainName("test2");
        t.setBlackboard(new BBX_Blackboard(new Hashtable()));
        t2.setBlackboard(t.blackboard());
        SimpleKS ks = new SimpleKS("TOTO",t);
        
        GenericViews v = new GenericViews();
        JFrame test = new JFrame();
        test.getContentPane().add(v);
        test.pack();
        test.setSize(new Dimension(500,200));
        test.setVisible(true);
        
        // Hypotheses are asserted before the views are added, so each label starts at its count.
        for(int i=0;i<10;i++) {
            SimpleHInterval h = new SimpleHInterval("dummy",t,ks);
            t.assertHypothesis(h);
            t2.assertHypothesis(h);
            
        }
        System.out.println("OK");
        v.addDomain(t);
        v.addDomain(t2);

    }
}
