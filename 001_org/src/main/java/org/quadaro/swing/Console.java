package org.quadaro.swing;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.quadaro.Resource;

/**
 * Implements an observable <code>JPanel</code> display. This console
 * is singleton in order to be able to be accessed from the whole application.
 */
public class Console extends JPanel implements StreamObserver {
	private JTextArea display = null;
	private Font    consoleFont = Resource.QUADARO_DEFAULT_FONT;
	
	/**
	 * The instance is created during class initialisation, so the null check in getInstance only
	 * matters if INSTANCE is cleared.
	 */
	private static Console INSTANCE = new Console();
	
	private ObservableStream outputDevice;
	private PrintStream outputStream;
	
	/**
	 * Day, month and year, then the 24-hour clock.
	 */
	private SimpleDateFormat df =
		new SimpleDateFormat("[dd-MM-yyyy HH:mm:ss]");
	
	/** Default constructor */
	private Console() {
		super(new GridLayout(0, 1));
		
		/* Set up the display with its font */
		display = new JTextArea();
	    	display.setEditable(false);
		display.setFont(consoleFont);
		display.setLineWrap(true);
		display.setWrapStyleWord(true);
		
		JScrollPane scrollPane = new JScrollPane(display);
		add(scrollPane);
		
		// The output is redirected before welcome() runs, so the welcome lines already go to this
		// console.
		setOutput();
		
		welcome();
	}
	
	/** Logo */
	
	public static void welcome() {
		System.out.println("Quadaro Demo - version #4");
		System.out.println("Alex Sample");
		System.out.println("Sample Team, Example Institute");
		System.out.println("------------------------------------------------------------");
	}
	
	/** Text anti-aliased painting */
	public void paintComponent(Graphics gfx) {
		Graphics2D g2 = (Graphics2D) gfx;
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		super.paintComponent(g2);
	}
	
	/** Get the output stream of this console */
	public PrintStream getOutputStream() {
		return outputStream;
	}
	
	/** Return the log panel instance */
	public static synchronized JPanel getInstance() {
		if (INSTANCE == null) { INSTANCE = new Console(); }
		return INSTANCE;
	}
	
	/** Return the log panel instance */
	public static Console getConsoleInstance() {
		return (Console)getInstance();
	}
	
	/** Create new chained streams */
	public final void setOutput() {
		outputDevice = new ObservableStream();
		outputDevice.addStreamObserver(this);
		// Auto-flush makes every println notify streamChanged at once.
		outputStream = new PrintStream(outputDevice,true);
		// This replaces System.out for the whole application; each call creates a new stream chain
		// and takes it over.
		System.setOut(outputStream);
		
	}
	
	/** Append the buffered output to the display, timestamped unless it is a bare line break */
	public void streamChanged() {
		String strDate = null;
		String msg = outputDevice.toString();
		
		// A lone line break is appended without a timestamp, so the break that ends a println does
		// not get one of its own.
		if("\n".startsWith(msg)) {
			display.append(msg);
		} else {
			strDate = df.format(new Date());
			display.append(strDate+" "+msg);
			// Automatic scroll down the console
			display.setCaretPosition(display.getText().length());
		}
		
		// Clearing the buffer means the next notification contains only newly written text.
		outputDevice.reset();
	}
}
