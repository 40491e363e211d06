package com.I.d.b.n.settings;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Tells the licence server panel of each edit of its address field. */
final class ServerFieldListener implements DocumentListener {
  private final LicenseServerPanel panel;

  ServerFieldListener(LicenseServerPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    changed();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    changed();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    changed();
  }

  private void changed() {
    panel.onServerTextChanged(panel.serverField.getText(), 0L);
  }
}
