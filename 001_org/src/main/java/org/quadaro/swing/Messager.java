package org.quadaro.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.quadaro.Resource;

public class Messager extends JPanel {

  private static final long serialVersionUID = 1L;
  private JTextArea display = null;
  private Font consoleFont = Resource.QUADARO_DEFAULT_FONT;
  /**
   * "hh" is a 12-hour field with no AM/PM marker, so 1 am and 1 pm print the same.
   * SimpleDateFormat keeps state, so writes should come from one thread.
   */
  private SimpleDateFormat df = new SimpleDateFormat("[hh:mm:ss]");

  public Messager() {
    super(new BorderLayout());
    setOpaque(true);

    display = new JTextArea(5, 30);
    display.setEditable(false);
    display.setFont(consoleFont);
    display.setLineWrap(true);
    display.setWrapStyleWord(true);

    //Add the text area to this panel.
    JScrollPane scroll = new JScrollPane(display);
    add(scroll);
  }

  /**
   * Clean up the text area.
   */
  public void clear() {
    // Passing null empties the area.
    display.setText(null);
  }

  /**
   * Display the given message, prefixed by the current time.
   * @param message The string which will be displayed to the console.
   */
  public void writeMessage(String message) {
    String strDate = df.format(new Date());
    display.append(strDate + ">" + message + "\n");
    // Putting the caret at the end makes the scroll pane follow the newest line.
    display.setCaretPosition(display.getText().length());
  }
}
