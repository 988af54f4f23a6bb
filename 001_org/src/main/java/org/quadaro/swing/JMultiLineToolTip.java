package org.quadaro.swing;

import javax.swing.JToolTip;

/**
 * A tooltip that shows each line of its tip text on a line of its own.
 */
public class JMultiLineToolTip extends JToolTip {

  private static final long serialVersionUID = 1L;

  /**
   * The text is handed to the label renderer as HTML, one line break per line of the tip.
   */
  public void setTipText(String tipText) {
    if (tipText == null || tipText.startsWith("<html>")) {
      super.setTipText(tipText);
      return;
    }
    String escaped = tipText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    super.setTipText("<html>" + escaped.replace("\n", "<br>") + "</html>");
  }
}
