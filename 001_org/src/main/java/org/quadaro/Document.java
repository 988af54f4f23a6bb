package org.quadaro;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.quadaro.swing.AgendaView;
import org.quadaro.swing.BlackboardView;

/**
 * 
 * Document
 *  This class represents a visual document,
 * what this means, that all the views needed
 * to view the document is instanciated first.
 * It's a level of abstraction between basic 
 * Document object and the views on this Document.
 */
public class Document extends JPanel
{
	/** reference to the BlackbordShell associated * should be set according to successfull parse operation */
	public BlackboardShell shell = null;
	private AgendaView agenda = new AgendaView ();	
	private BlackboardView bb = new BlackboardView ();
	JLabel footLabel = new JLabel("Quadaro #5");
	JDesktopPane desk = new JDesktopPane();
	JInternalFrame ifBB;
	JInternalFrame ifOut;	
	
	/**
	 * Create a new Document object
	 * @param file the file to parse
	 */
	public Document (File file)
	{
		super (new BorderLayout (5, 5));
		// The shell must be parsed before the panel is built, because the output frame takes its
		// content pane from shell.getTextOutput().
		shell = new BlackboardShell (file); 
		shell.parseAndAlloc ();
		
		/* build the Document */
		try {
			this.buildDocumentPanel ();
		} catch (PropertyVetoException e) {
			// A veto only stops the maximize; the document is still built and its views linked.
			e.printStackTrace();
		}
		/* link the command and the views */
		linkAllViews ();
	}	
	
	/**
	 * Return the parsed configuration associated
	 * with this document.
	 * @return BlackboardShell object
	 */	
	public BlackboardShell getShell ()
	{
		return this.shell;
	}
	
	/* setup all components of the GUI */
	private void buildDocumentPanel () throws PropertyVetoException
	{
		boolean resizable = true;
		boolean closeable = true;
		boolean maximizable = true;
		boolean iconifiable = true;
		
		ifBB = new JInternalFrame("Blackboard", resizable, closeable, maximizable, iconifiable);			
		ifBB.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
		ifBB.setContentPane(bb);
		
		ifOut = new JInternalFrame("KS output", resizable, closeable, maximizable, iconifiable);
		ifOut.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
		ifOut.setSize (500, 200);
		ifOut.setContentPane(shell.getTextOutput ());
	
		desk.add (ifBB);
		// The palette layer keeps the output frame above the blackboard frame, even while that one
		// is maximized.
		desk.add (ifOut, JDesktopPane.PALETTE_LAYER);

		ifBB.setVisible (true);
		// Maximizing comes after the frame is added to the desktop so that it fills the desktop.
		// This call is the source of the PropertyVetoException.
		ifBB.setMaximum(true);
		ifOut.setVisible (true);
	
		this.add (desk , BorderLayout.CENTER);
		this.add (agenda , BorderLayout.WEST);
		this.add (footLabel , BorderLayout.SOUTH);
	}	
	
	/* Setup the well-known Views Here */
	private void linkAllViews ()
	{
		// Runs after buildDocumentPanel, so the views already sit in their frames when they
		// receive the model.
		bb.setBlackboard (shell.getBlackboard ());
		agenda.setAgenda (shell.getAgenda ());
	}
}
