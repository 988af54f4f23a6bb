/*
 * Starts the application once and checks the main window: the header on top, the console as first
 * tab, the File, Run and Debug menus, the counts of registered means and conditions, geno.tmp set
 * from quadaro.home, and timestamped console lines.
 */
package org.quadaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;

import org.junit.jupiter.api.Test;
import org.quadaro.swing.HeaderPanel;

class QuadaroStartTest {

	@Test
	void startShowsWindowWithHeaderConsoleAndMenus() throws Exception {
		QuadaroHome.start();

		AppWindow w = Quadaro.gw;
		assertTrue(w.isVisible());
		assertEquals(23, Quadaro.libMeans.size());
		assertEquals(5, Quadaro.libConds.size());
		// geno.tmp is quadaro.home joined to tmp with the platform separator.
		assertEquals(System.getProperty("quadaro.home") + File_SEP + "tmp", System.getProperty("geno.tmp"));

		BorderLayout layout = (BorderLayout) w.getContentPane().getLayout();
		assertTrue(layout.getLayoutComponent(BorderLayout.NORTH) instanceof HeaderPanel);
		assertEquals("Console", w.getTabbedPane().getTitleAt(0));
		assertEquals("File", w.getJMenuBar().getMenu(0).getText());
		assertEquals("Run", w.getJMenuBar().getMenu(1).getText());
		assertEquals("Debug", w.getJMenuBar().getMenu(2).getText());

		// Printed text reaches the console with a dd-MM-yyyy HH:mm:ss stamp in brackets before it,
		// which the last assertion matches.
		System.out.println("console check");
		String text = QuadaroHome.consoleText();
		assertTrue(text.contains("[+] Register core mean : Blastp"), text);
		assertTrue(text.contains("[+] Register core condition : Overlap"), text);
		assertTrue(text.matches("(?s).*\\[\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\\] console check.*"), text);
	}

	/**
	 * Static, so it is read when the class initializes, before any test runs.
	 */
	private static final String File_SEP = System.getProperty("file.separator");
}
