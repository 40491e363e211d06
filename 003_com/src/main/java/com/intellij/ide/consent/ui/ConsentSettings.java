package com.intellij.ide.consent.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The consent stage behind the screen: it keeps its stage listeners until it is closed. */
public class ConsentSettings implements Connection {
  private final List<Consumer<ConsentStrings>> listeners = new CopyOnWriteArrayList<>();
  private final List<Consumer<ConsentStrings>> registered = new CopyOnWriteArrayList<>();
  private boolean closed;

  static Consent getDefaultConsent(long key) {
    List<Consent> consents = ConsentOptions.getInstance().getConsents(consent -> true).first;
    return consents.isEmpty() ? null : consents.get(0);
  }

  void addListener(Consumer<ConsentStrings> listener, long key) {
    listeners.add(listener);
  }

  void register(Consumer<ConsentStrings> listener, long key) {
    registered.add(listener);
  }

  void close(long key) {
    closed = true;
  }

  @Override
  public boolean hasCustomOption(long key) {
    return closed;
  }
}
