package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.AccountManager;
import com.I.d.b.licensing.ErrorSource;
import com.I.d.b.licensing.Outcome;
import com.I.d.b.licensing.TaskState;
import com.I.d.b.paidplugins.AccountUser;
import com.jetbrains.text.escape.Item;
import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** The sign-in of a screen through the account session: it starts sign-in jobs and passes their results on. */
public final class JobContext extends AuthManager implements JobCallback {
  private final AccountManager accountManager;
  private final ErrorSource errorSource;
  private volatile Consumer<Outcome<AccountUser>> resultListener = result -> {};
  private volatile CancelableJob job;
  private volatile String subtitle;

  public JobContext(AccountManager accountManager, ErrorSource errorSource) {
    this.accountManager = accountManager;
    this.errorSource = errorSource;
  }

  @Override
  public AuthState getState() {
    return accountManager.hasSession() ? AuthState.LOGGED_IN : AuthState.LOGGED_OUT;
  }

  @Override
  public AccountUser getUserId() {
    return accountManager.getState();
  }

  @Override
  public void signOut() {
    accountManager.logout();
    fireStateChanged();
  }

  @Override
  public CancelableJob getJob() {
    return job;
  }

  @Override
  public void restartLogin(boolean cancelable, String message, long seed) {
    String hint = message != null ? message : subtitle;
    AppExecutorUtil.getAppExecutorService().execute(() -> {
      TaskState<AccountUser> state;
      try {
        state = accountManager.signInAsync(hint, errorSource, Map.of()).get();
      } catch (Exception e) {
        state = new TaskState<>(Outcome.failure(e), null);
      }
      job = new CancelableJob(this, state, cancelable, hint);
      fireStateChanged();
    });
  }

  @Override
  public void selectAccount(int keyHigh, int keyMid, short keyLow, Item account) {
    restartLogin(true, null, 0L);
  }

  @Override
  public CompletableFuture<List<Item>> fetchAccounts() {
    return accountManager.fetchRemoteList();
  }

  @Override
  public void configure(boolean providePassword, String subtitle, long seed) {
    this.subtitle = subtitle;
  }

  @Override
  public void setListener(Consumer<Outcome<AccountUser>> listener, long seed) {
    resultListener = listener;
  }

  @Override
  public void onResult(long key, Outcome<AccountUser> result) {
    resultListener.accept(result);
  }

  @Override
  public void onFinished(long key, boolean canceled) {
    fireStateChanged();
  }

  @Override
  public void onCanceled(long key, BaseJob job) {
    fireStateChanged();
  }
}
