package org.quadaro;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Starts the program once for the tests of this JVM, the way the README starts it, with the
 * shipped home folder (surefire sets quadaro.home).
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

	/** Runs the job on the event-dispatching thread and waits for it. */
	public static void onEdt(Runnable job) throws Exception {
		SwingUtilities.invokeAndWait(job);
	}
}
