/*
 * Stand-in for the SwingWorker helper class that the program was built against; no registry
 * serves it. Written from its callers in AppMenuBar.
 */
package com.sun;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own, then finished() on the event-dispatching thread.
 */
public abstract class SwingWorker {

	private Object value;

	private Thread thread;

	/** The work of the background thread; its result is what get() returns. */
	public abstract Object construct();

	/** Runs on the event-dispatching thread once construct() has returned. */
	public void finished() {
	}

	/** Starts construct() on a new thread. */
	public void start() {
		thread = new Thread(new Runnable() {
			public void run() {
				setValue(construct());
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						finished();
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Waits for construct() to end and returns what it returned, or null if it failed or the wait
	 * was interrupted.
	 */
	public Object get() {
		Thread t = thread;
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return getValue();
	}

	private synchronized Object getValue() {
		return value;
	}

	private synchronized void setValue(Object v) {
		value = v;
	}
}
