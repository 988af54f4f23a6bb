package org.quadaro.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import org.briverix.domains.List;
import org.briverix.model.Agenda;
import org.briverix.model.Context;
import org.briverix.model.Event;
import org.briverix.model.KSAR;
import org.briverix.model.ModelObserver;
import org.briverix.model.ObservableEntity;
import org.briverix.shell.BBX_Agenda;
import org.briverix.test.SimpleHInterval;
import org.briverix.test.SimpleKS;
import org.quadaro.Resource;

/**
 * An <code>AgendaView</code> displays the KSARs of an agenda as a list,
 * updated as the agenda adds or removes them.
 */

public class AgendaView extends JPanel implements ModelObserver {

	/**
	 * The model field stays null when the no-argument constructor is used, until setAgenda is
	 * called.
	 */
	private JList listing   = null;
	private Agenda model    = null;
	
	/* Default list is a DefaultListModel and backstore is a Vector */
	private DefaultListModel listModel = null; 
	
	public AgendaView() {
		super(new BorderLayout());
		buildPanel();
	}
	
	public AgendaView(Agenda a) {
		this();
		model = a;
		model.addObserver(this);
	}
	
	public void setAgenda(Agenda a) {
		model = a;
		model.addObserver(this);
	}
	
	public void buildPanel() {
		/* Build a list for stored KS */
		listModel = new DefaultListModel();
		// The list shows whatever is in listModel; update() casts getModel() back to
		// DefaultListModel, so the model must not be swapped for another type.
		listing   = new JList(listModel);
		
		/* Set up an icon display for the Knowledge sources */
		listing.setCellRenderer(new KSCellRenderer());
		
		/* Set up the view: the scroll pane, not the list, has the fixed size, so rows that do not
		 * fit get a scrollbar */
		JScrollPane scroll = new JScrollPane(listing);
		scroll.setPreferredSize(new Dimension(100,100));
		add(scroll);
	}
	
	/**
	 * Update display with events from observed object
	 */
	public void update(ObservableEntity o, Event evt) {
		// The event type is used as the regular expression, so a type written as a pattern that
		// matches "object.add" is handled here too.
		if ("object.add".matches(evt.getType())) {
		    	Object orig     = evt.getMessage();
			DefaultListModel dlm = (DefaultListModel)listing.getModel();
			dlm.addElement(orig);
		} else if ("object.del".matches(evt.getType())) {
			Object orig = evt.getMessage();
			DefaultListModel dlm = (DefaultListModel)listing.getModel();
			// Removes the first equal element only, and does nothing if it is absent.
			dlm.removeElement(orig);
		}
	}
	
	public static void main(final String args[]) throws InterruptedException {
		List testDomain = new List();
		testDomain.setDomainName("home.sweet.home");
		SimpleKS sks    = new SimpleKS("TOTO",testDomain);
		Agenda   a      = new BBX_Agenda();
		AgendaView l      = new AgendaView(a);
		JFrame test     = new JFrame("testAgendaViewer");
		test.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		test.getContentPane().add(l);
		test.pack();
		test.setSize(new Dimension(500,150));
		test.setVisible(true);
		for(int i=0;i<10;i++) {
			SimpleHInterval h = new SimpleHInterval("foo",testDomain,sks);
			SimpleHInterval[] contex = {h};
			KSAR ksar = new KSAR(sks,new Context(contex));
			// Each round pushes one KSAR and pops after two seconds, ten times.
			a.pushKSAR(ksar);
			Thread.sleep(2000);
			a.popKSAR();
		}
	}
	
	/**
	 * Set up our custom <code>JLabel</code> icon display the knowledge
	 * source as cells.
	 */
	class KSCellRenderer extends JLabel implements ListCellRenderer {
		private final Color HIGHLIGHT_COLOR = new Color(0,0,128);

		public KSCellRenderer() {
			setOpaque(true);
			setIconTextGap(12);
		}

		/**
		 * The same label is returned for every cell, so text, icon, font and colours must all be
		 * set on each call or one cell's look leaks into the next.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	

			// Any list value that is not a KSAR makes this cast throw.
			KSAR ks = (KSAR)value;
			setText(ks.toString());
		
			setIcon(new ImageIcon(getClass().getResource("/rsrc/ks.gif")));
			// This overrides the gap of 12 set in the constructor on every render.
			setIconTextGap(2);
			setFont(Resource.QUADARO_PETITE_FONT);
		
			if (isSelected) {
				setBackground(HIGHLIGHT_COLOR);
				setForeground(Color.white);
			} else {
				setBackground(Color.white);
				setForeground(Color.black);
			}
			return this;
		}
	}
}
