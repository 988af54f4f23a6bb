/*
 * Builds a white banner: the icon sits at the west of a border layout, and a transparent column of
 * three labels fills the centre, each set in a smaller shared font than the one above it.
 */
package org.quadaro.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.quadaro.Resource;

/**
 * The banner at the top of the main window: an icon beside a title, a subtitle and a line of text.
 */
public class HeaderPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  public HeaderPanel(Icon icon, String title, String subtitle, String text) {
    // The 10-pixel horizontal gap separates the icon from the text column; there is no vertical
    // gap.
    super(new BorderLayout(10, 0));
    setBackground(Color.WHITE);
    setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(Resource.QUADARO_DEFAULT_BIG_BIG_FONT);
    JLabel subtitleLabel = new JLabel(subtitle);
    subtitleLabel.setFont(Resource.QUADARO_DEFAULT_BIG_FONT);
    JLabel textLabel = new JLabel(text);
    textLabel.setFont(Resource.QUADARO_DEFAULT_FONT);

    // Zero rows and one column stack the labels in a single column of equal-height rows, however
    // many are added.
    JPanel lines = new JPanel(new GridLayout(0, 1));
    // Left transparent so the panel's white background shows behind the labels.
    lines.setOpaque(false);
    lines.add(titleLabel);
    lines.add(subtitleLabel);
    lines.add(textLabel);

    add(new JLabel(icon), BorderLayout.WEST);
    add(lines, BorderLayout.CENTER);
  }
}
