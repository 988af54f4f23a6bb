package org.quadaro;

import com.sun.SwingWorker;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

import org.quadaro.rete.ReteMatcher;

/**
 * Cette classe a pour but de contenir le menu <code>Génépi</code>.
 * 
 * <p>Elle contient toutes les actions possible dans le menu en question.
 * </p>
 * 
 * @see javax.swing.JMenu
 */

public class AppMenuBar extends JMenuBar {

	private JFrame mother = null;

	/**
	 * A non-null mrj.version property is taken to mean Mac OS, where the Exit item is left out.
	 */
	public static boolean macOS = System.getProperty("mrj.version") != null;

	// Ctrl-key on other platform.

	public int mask = 0;

	{
		// The instance initializer runs before the constructor body, so mask is already set when
		// the accelerators below are built.
		mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
	}

	/**
	 * One shared listener serves Solve, Step by Step and the DOT item. It tells them apart by
	 * comparing the event source with these fields, so the fields must keep pointing at the added
	 * items.
	 */
	private ActionListener listener = new EngineTeaser();

	private JMenu fileMenu = new JMenu("File");

	private JMenuItem openMenuItem = null;

	private JMenuItem quitMenuItem = null;

	private JMenu runMenu = new JMenu("Run");

	private JMenuItem runMenuItem = null;

	private JMenuItem sbsMenuItem = null;

	private JMenu debugMenu = new JMenu("Debug");

	private JMenuItem dotMenuItem = null;

	public AppMenuBar(JFrame mother) {
		this.mother = mother;
		//
		// File Menu
		//
		openMenuItem = new JMenuItem("Open...");
		openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				mask));
		openMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				open();
			}

		});
		fileMenu.add(openMenuItem);
		// On Mac OS no Exit item is built, so quitMenuItem stays null there.
		if (!macOS) {
			fileMenu.addSeparator();
			quitMenuItem = new JMenuItem("Exit");
			quitMenuItem.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					System.exit(0);
				}
			});
			fileMenu.add(quitMenuItem);
		}

		runMenuItem = new JMenuItem("Solve");
		runMenuItem.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_R, mask));
		runMenuItem.addActionListener(listener);
		runMenu.add(runMenuItem);

		sbsMenuItem = new JMenuItem("Step by Step");
		sbsMenuItem.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_G, mask));
		sbsMenuItem.addActionListener(listener);
		runMenu.add(sbsMenuItem);

		dotMenuItem = new JMenuItem("Generate a DOT file");
		dotMenuItem.addActionListener(listener);
		debugMenu.add(dotMenuItem);

		add(fileMenu);
		add(runMenu);
		add(debugMenu);
	}

	/** The open menu item continuation : open the config file. */
	public void open() {
		// If quadaro.home is unset, the string concatenation below makes the directory path start
		// with the text "null".
		String strConfDir = System.getProperty("quadaro.home");

		File confDir = new File(strConfDir + System.getProperty("file.separator") + "configs");
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setFileFilter(new XmlFilter());
		fileChooser.setCurrentDirectory(confDir);
		int result = fileChooser.showOpenDialog(mother);
		// Only an explicit cancel returns here; any other result goes on to read the selected
		// file.
		if (result == JFileChooser.CANCEL_OPTION) {
			return;
		}
		File file = fileChooser.getSelectedFile();
		if ((file == null) || (file.getName().equals(""))) {
			JOptionPane.showMessageDialog(mother, "Invalid File Name",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
		} else {
			// A missing or unreadable file is dropped without any message to the user.
			if (!file.exists() || !file.canRead()) {
				return;
			}
			handleOpenFile(file);
		}
	}

	/** The open menu item action */
	public void handleOpenFile(final File file) {
		// The Document is built in construct on a worker thread, so parsing a large config does
		// not block the menus.
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				System.out.println("Let's go parsing ;)");
				return new Document(file);
			}

			// Runs on the event-dispatching thread.
			public void finished() {
				// Instantiate and toggle the document
				Document doc = (Document) this.get();
				// The project name is both the BLACKBOARD_DB key and the tab title; a second
				// document with the same name is put under the same key.
				String title = doc.getShell().getConfig().getProjectName();
				Quadaro.BLACKBOARD_DB.put(title, doc);
				Quadaro.gw.getTabbedPane().addTab(title, doc);
			}
		};
		worker.start();
	}

	/** Filter for the open actions */
	class XmlFilter extends FileFilter {
		private String description = "Quadaro configuration";

		private String extension = "xml";

		/**
		 * Directories are accepted so the user can browse into them. The test is only on the
		 * lowercased name ending in "xml", so a name without a dot before the extension also
		 * passes.
		 */
		public boolean accept(File file) {
			if (file.isDirectory())
				return true;
			String nomFichier = file.getName().toLowerCase();
			return nomFichier.endsWith(extension);
		}

		public String getDescription() {
			return description;
		};
	}

	/**
	 * This class listens to the menubar actions. It is essentially
	 * a <code>ActionListener.actionPerformed(...)</code> method wrapper.
	 */
	class EngineTeaser implements ActionListener {
		/*
		 * @see ActionListener#actionPerformed(ActionEvent)
		 */
		public void actionPerformed(ActionEvent evt) {
			// The cast holds because only the JMenuItems built above register this listener.
			JMenuItem src = (JMenuItem) evt.getSource();
			if (src == runMenuItem) {
				try {
					engineRun();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} else if (src == sbsMenuItem) {
				try {
					nextStep();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} else if (src == dotMenuItem) {
				try {
					generateDotFile();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} else {
				// bug invalid menu
				System.out.println("This is a bug");
			}
		}

		/** Run the blackboard engine */
		public void engineRun() throws InterruptedException,
				InvocationTargetException {
			// on run dans un thread différent
			SwingWorker worker = new SwingWorker() {
				public Object construct() {
					System.out.println(">>SOLVE");

					// get the actual displayed shell
					Document doc = (Document) Quadaro.gw.getTabbedPane()
							.getSelectedComponent();
					
					BlackboardShell shell = doc.getShell();
					shell.getEngine().solve();
					return null;
				}

				// Runs on the event-dispatching thread.
				public void finished() {
					System.out.println("Execution terminated");
				}
			};
			worker.start();
		}

		/** Run one step of the blackboard engine */
		public void nextStep() throws InterruptedException,
				InvocationTargetException {
			// on run dans un thread différent
			SwingWorker worker = new SwingWorker() {
				public Object construct() {
					System.out.println(">>STEPBYSTEP");

					// get the actual displayed shell
					Document doc = (Document) Quadaro.gw.getTabbedPane()
							.getSelectedComponent();
					
					BlackboardShell shell = doc.getShell();
					shell.getEngine().stepByStep();
					return null;
				}

				// Runs on the event-dispatching thread.
				public void finished() {
					System.out.println("Step terminated");
				}
			};
			worker.start();
		}

		/** Gene a dot file for easy debug */
		public void generateDotFile() throws InterruptedException,
				InvocationTargetException {
			// on run dans un thread différent
			SwingWorker worker = new SwingWorker() {
				public Object construct() {
					System.out.println(">>DOT");

					// get the actual displayed shell
					Document doc = (Document) Quadaro.gw.getTabbedPane()
							.getSelectedComponent();
					BlackboardShell shell = doc.getShell();
					// The cast holds because initEngine always builds a ReteMatcher and the shell
					// has no setter that replaces it.
					ReteMatcher rete = (ReteMatcher) shell.getPatternMatcher();
					rete.dotFile();
					return null;
				}

				// Runs on the event-dispatching thread.
				public void finished() {
					System.out.println("dot terminated");
				}
			};
			worker.start();
		}
	}
}
