package com.intellij.ide.consent.ui;

import com.I.d.b.eapfeedback.TicketRecord;
import com.intellij.ide.gdpr.Consent;

/** The consent on the consent screen: the sign-in screen's consent check box. */
final class ConsentWrapper extends TicketRecord {
  ConsentWrapper(long key, Consent consent) {
    super(consent, key);
  }
}
