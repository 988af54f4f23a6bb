/*
 * Loads and solves the means.xml document, then checks its interval views: the multi-line tooltip
 * of one view and the zoom key bindings of the zoomable container. Components are created and keys
 * processed on the event thread through invokeAndWait. press revalidates the top-level window
 * after each key, so widths read afterwards are current. The zoom level is the static ZOOM_LVL, so
 * it is shared by every view.
 */
package org.quadaro.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.quadaro.Document;
import org.quadaro.QuadaroHome;

/** The interval views of a solved document: tooltips and the Ctrl-I / Ctrl-O zoom. */
class IntervalViewTest {

	@Test
	void tooltipShowsEachGetterOnALineOfItsOwn() throws Exception {
		Document doc = QuadaroHome.solved("means.xml");
		// The view whose interval starts at 73 is the one checked.
		IntervalView view = QuadaroHome.find(doc, IntervalView.class).stream()
				.filter(v -> v.getInterval().getMin() == 73).findFirst().get();
		String text = view.getToolTipText();
		// Each getter appears as "Name = value" followed by a newline.
		assertTrue(text.contains("Min = 73\n") && text.contains("Max = 375\n"), text);

		JToolTip[] tips = new JToolTip[2];
		// A plain JToolTip with the same text gives the single-line height to compare against.
		SwingUtilities.invokeAndWait(() -> {
			tips[0] = view.createToolTip();
			tips[0].setTipText(text);
			tips[1] = new JToolTip();
			tips[1].setTipText(text);
		});
		assertTrue(tips[0] instanceof JMultiLineToolTip);
		int high = tips[0].getPreferredSize().height;
		int oneLine = tips[1].getPreferredSize().height;
		// More than five plain lines tall means each newline starts a new line.
		assertTrue(high > 5 * oneLine, high + " against one line of " + oneLine);
	}

	@Test
	void ctrlIAndCtrlOZoomTheTimelines() throws Exception {
		Document doc = QuadaroHome.solved("means.xml");
		ZoomableIntervalView zoom = QuadaroHome.find(doc, ZoomableIntervalView.class).get(0);
		// The view of the longest interval is the one measured.
		IntervalView view = QuadaroHome.find(doc, IntervalView.class).stream()
				.max((a, b) -> a.getInterval().getLength() - b.getInterval().getLength()).get();
		int level = ZoomableIntervalView.ZOOM_LVL;

		press(zoom, KeyEvent.VK_I);
		// One Ctrl-I raises the static zoom level by STEP.
		assertEquals(level + ZoomableIntervalView.STEP, ZoomableIntervalView.ZOOM_LVL);
		// The width after the first zoom-in; a second Ctrl-I must widen the view further.
		int width = view.getWidth();
		press(zoom, KeyEvent.VK_I);
		assertTrue(view.getWidth() > width, view.getWidth() + " > " + width);

		// Each Ctrl-O undoes one step: the width returns to the value measured before the second
		// zoom-in, and a second Ctrl-O restores the starting level.
		press(zoom, KeyEvent.VK_O);
		assertEquals(width, view.getWidth());
		press(zoom, KeyEvent.VK_O);
		assertEquals(level, ZoomableIntervalView.ZOOM_LVL);
	}

	private static void press(JComponent c, int key) throws Exception {
		// The toolkit's menu shortcut mask gives the platform's shortcut modifier, Ctrl or
		// Command.
		KeyStroke stroke = KeyStroke.getKeyStroke(key, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		// processKeyBindings dispatches the press through the component's key bindings without a
		// real keyboard.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.processKeyBindings(new KeyEvent(c, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), stroke.getModifiers(), key, KeyEvent.CHAR_UNDEFINED)));
		// Revalidating the window lets the views take their new sizes before the caller reads
		// widths.
		SwingUtilities.invokeAndWait(() -> c.getTopLevelAncestor().validate());
	}
}
