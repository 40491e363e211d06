package com.I.d.b.eapfeedback;

import com.I.d.b.paidplugins.AccountUser;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account sign-in behind a screen: its state, the signed-in user, and listeners of its changes. */
public abstract class AuthManager {
  private final List<AuthListener> listeners = new CopyOnWriteArrayList<>();

  public final void addListener(AuthListener listener, long seed) {
    listeners.add(listener);
  }

  protected final void fireStateChanged() {
    for (AuthListener listener : listeners) listener.stateChanged(this);
  }

  public abstract AuthState getState();

  public abstract AccountUser getUserId();

  public abstract void signOut();
}
