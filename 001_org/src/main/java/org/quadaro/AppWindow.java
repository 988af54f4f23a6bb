package org.quadaro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.quadaro.swing.Console;
import org.quadaro.swing.GlassPane;
import org.quadaro.swing.HeaderPanel;

/**
 * Cette classe affiche le cadre de l'application.
 *
 */
public class AppWindow extends JFrame
{
	// contenu 
	private JTabbedPane tabbedPane = null;	// the tabs
	private HeaderPanel header = null;		// the header
	private GlassPane glassPane = null;		// the modal glass pane

	public AppWindow()
	{
		super("QuadaroDemo");
		// Construit l'interface
		buildContent();
		getContentPane().setBackground(Color.WHITE);
		// The icon is loaded from the classpath root, under /rsrc.
		setIconImage((new ImageIcon(this.getClass().getResource("/rsrc/app-icon-single.png"))).getImage());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		glassPane = new GlassPane(this);
	}

	public void buildContent()
	{
		getContentPane().add(buildHeader() , BorderLayout.NORTH);
		getContentPane().add(buildTabbedPanel() , BorderLayout.CENTER);
	}

	/** Build the only one header page */
	private Component buildHeader()
	{
		ImageIcon icon = new ImageIcon(this.getClass().getResource("/rsrc/app-icon.png"));
		
		header = new HeaderPanel(
				icon,
				"Quadaro #3 Jean Dupont, Example Lab",
				"This prototype demonstrates annotation capacities of the blackboard model",
				"To test this software, use menu file and load a sample" );
		return header;
	}

	/** Fill the multi tabs panel */
	public Component buildTabbedPanel()
	{
		tabbedPane = new JTabbedPane();
		// The Console is always the first tab, at index 0; opened documents are added after it.
		tabbedPane.addTab("Console",Console.getInstance());
		return tabbedPane;
	}

    /** Set the full screen size for the w window */
	public void setFullScreen()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		int appWidth = screenSize.width;
		// The 25-pixel loss matches the y offset given to setLocation, so the bottom edge meets
		// the screen's. A 1080-pixel screen gives a 1055-pixel window at y 25.
		int appHeight = screenSize.height - 25;
		setLocation(0, 25);

		setSize(new Dimension(appWidth, appHeight));
	}

	/** Return the tabbed panel for easy reference */
	public JTabbedPane getTabbedPane()
	{
		return tabbedPane;
	}

	/** Return the glasspane thread blocker */
	public GlassPane getNotifier()
	{
		// Returns the glass pane created in the constructor, under the name notifier.
		return glassPane;
	}
}
