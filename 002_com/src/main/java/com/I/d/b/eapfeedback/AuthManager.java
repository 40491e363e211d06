package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.Outcome;
import com.I.d.b.paidplugins.AccountUser;
import com.jetbrains.text.escape.Item;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The account sign-in behind a screen: its state, the signed-in user, and listeners of its changes. */
public abstract class AuthManager {
  private final List<AuthListener> listeners = new CopyOnWriteArrayList<>();
  private final List<Consumer<AuthState>> stateListeners = new CopyOnWriteArrayList<>();

  public final void addListener(AuthListener listener, long seed) {
    listeners.add(listener);
  }

  public final void addStateListener(Consumer<AuthState> listener, long seed) {
    stateListeners.add(listener);
  }

  protected final void fireStateChanged() {
    for (AuthListener listener : listeners) listener.stateChanged(this);
    AuthState state = getState();
    for (Consumer<AuthState> listener : stateListeners) listener.accept(state);
  }

  public abstract AuthState getState();

  public abstract AccountUser getUserId();

  public abstract void signOut();

  /** The sign-in job under way, or null. */
  public abstract CancelableJob getJob();

  public abstract void restartLogin(boolean cancelable, String message, long seed);

  public abstract void selectAccount(int keyHigh, int keyMid, short keyLow, Item account);

  public abstract CompletableFuture<List<Item>> fetchAccounts();

  public abstract void configure(boolean providePassword, String subtitle, long seed);

  public abstract void setListener(Consumer<Outcome<AccountUser>> listener, long seed);
}
