package com.I.d.b.eapfeedback;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import java.awt.BorderLayout;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** A consent on a screen (sign-in, consent): a check box, saved when the screen is closed. */
public class TicketRecord extends JPanel {
  private final Consent consent;
  private final JCheckBox checkBox;

  public TicketRecord(Consent consent, long key) {
    super(new BorderLayout());
    this.consent = consent;
    this.checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    setOpaque(false);
    add(checkBox, BorderLayout.CENTER);
  }

  public void accept(long key) {
    ConsentOptions.getInstance().setConsents(List.of(new Consent(consent.getId(), consent.getName(), checkBox.isSelected())));
  }
}
