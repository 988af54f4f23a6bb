package org.quadaro;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.briverix.model.Domain;
import org.quadaro.swing.Console;

/**
 * Starts the program once for the tests of this JVM, the way the README starts it, with the
 * shipped home folder (surefire sets quadaro.home), and drives it through its menus.
 */
public final class QuadaroHome {

	private QuadaroHome() {
	}

	public static synchronized void start() {
		if (Quadaro.gw == null)
			Quadaro.main(new String[0]);
	}

	/** A file of the shipped configs folder. */
	public static File config(String name) {
		return new File(Resource.ROOT_DIR, name);
	}

	/** Opens the file as File > Open does, and selects its tab. */
	public static Document open(String name) throws Exception {
		start();
		JTabbedPane tabs = Quadaro.gw.getTabbedPane();
		int before = tabs.getTabCount();
		((AppMenuBar) Quadaro.gw.getJMenuBar()).handleOpenFile(config(name));
		long end = System.currentTimeMillis() + 30000;
		while (tabs.getTabCount() == before) {
			if (System.currentTimeMillis() > end)
				fail("no tab opened for " + name + "\n" + consoleText());
			Thread.sleep(100);
		}
		Document[] doc = new Document[1];
		SwingUtilities.invokeAndWait(() -> {
			tabs.setSelectedIndex(tabs.getTabCount() - 1);
			doc[0] = (Document) tabs.getSelectedComponent();
		});
		return doc[0];
	}

	private static final Map<String, Document> SOLVED = new HashMap<String, Document>();

	/** The document of the configuration, opened and solved once for all the tests. */
	public static synchronized Document solved(String name) throws Exception {
		if (!SOLVED.containsKey(name)) {
			Document doc = open(name);
			solve();
			SOLVED.put(name, doc);
		}
		return SOLVED.get(name);
	}

	/** Clicks the item of the menu bar and waits until the console shows the line it ends with. */
	public static void menu(int menu, int item, String endLine) throws Exception {
		int before = count(consoleText(), endLine);
		SwingUtilities.invokeAndWait(() -> Quadaro.gw.getJMenuBar().getMenu(menu).getItem(item).doClick());
		long end = System.currentTimeMillis() + 600000;
		while (count(consoleText(), endLine) == before) {
			if (System.currentTimeMillis() > end)
				fail("no \"" + endLine + "\" in the console\n" + consoleText());
			Thread.sleep(200);
		}
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Run > Solve on the selected document. */
	public static void solve() throws Exception {
		menu(1, 0, "Execution terminated");
	}

	/** Run > Step by Step on the selected document. */
	public static void step() throws Exception {
		menu(1, 1, "Step terminated");
	}

	public static int count(Document doc, String domain) {
		Domain d = doc.getShell().getBlackboard().inspectDomain(domain);
		return d.countHypothesis();
	}

	private static int count(String text, String line) {
		int n = 0;
		for (int i = text.indexOf(line); i >= 0; i = text.indexOf(line, i + 1))
			n++;
		return n;
	}

	/** The components of the given class inside the container, depth first. */
	public static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	public static String consoleText() {
		return find(Console.getConsoleInstance(), JTextArea.class).get(0).getText();
	}
}
