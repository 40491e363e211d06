package com.intellij.ide.consent.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** The consent on the consent screen: a check box, saved when the screen is finished. */
final class ConsentWrapper extends JPanel {
  private final Consent consent;
  private final JCheckBox checkBox;

  ConsentWrapper(long key, Consent consent) {
    super(new BorderLayout());
    this.consent = consent;
    this.checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    setOpaque(false);
    add(checkBox, BorderLayout.CENTER);
  }

  void accept(long key) {
    ConsentOptions.getInstance().setConsents(List.of(new Consent(consent.getId(), consent.getName(), checkBox.isSelected())));
  }
}
