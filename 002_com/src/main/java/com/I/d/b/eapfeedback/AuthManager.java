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

  /** The sign-in job under way, or null (a sign-in that starts no jobs has none). */
  public CancelableJob getJob() {
    return null;
  }

  /** Starts the sign-in again; a sign-in that starts no jobs does nothing. */
  public void restartLogin(boolean cancelable, String message, long seed) {
  }

  public void selectAccount(int keyHigh, int keyMid, short keyLow, Item account) {
  }

  /** The ways to sign in the account offers; none without an account session. */
  public CompletableFuture<List<Item>> fetchAccounts() {
    return CompletableFuture.completedFuture(List.of());
  }

  public void configure(boolean providePassword, String subtitle, long seed) {
  }

  public void setListener(Consumer<Outcome<AccountUser>> listener, long seed) {
  }
}
