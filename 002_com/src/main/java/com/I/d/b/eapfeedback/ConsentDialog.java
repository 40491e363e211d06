package com.I.d.b.eapfeedback;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

/** The dialog that asks for the feedback consent alone. */
final class ConsentDialog extends DialogWrapper {
  private final TicketRecord record;

  ConsentDialog(String version, long key, Consent consent) {
    super(true);
    record = new TicketRecord(consent, key);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return record;
  }
}
