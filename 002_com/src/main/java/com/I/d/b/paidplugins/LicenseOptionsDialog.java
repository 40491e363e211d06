package com.I.d.b.paidplugins;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A message with one button per option: the exit code is the chosen option's index, or the option count if closed. */
final class LicenseOptionsDialog extends DialogWrapper {
  private final String message;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;

  LicenseOptionsDialog(Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    super(true);
    this.message = message;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JLabel(message, icon, JLabel.LEADING), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (int i = 0; i < options.length; i++) {
      int exitCode = i;
      JButton button = new JButton(options[i]);
      button.addActionListener(event -> close(exitCode));
      buttons.add(button);
      if (i == defaultOption) button.setDefaultCapable(true);
    }
    panel.add(buttons, BorderLayout.SOUTH);
    return panel;
  }

  @Override
  public void doCancelAction() {
    close(options.length);
  }
}
