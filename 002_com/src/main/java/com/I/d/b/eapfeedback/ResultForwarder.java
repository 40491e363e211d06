package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.Outcome;
import com.I.d.b.paidplugins.AccountUser;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** Completes the future of a sign-in dialog with the sign-in's result. */
final class ResultForwarder implements Consumer<Outcome<AccountUser>> {
  private final CompletableFuture<Outcome<AccountUser>> promise;

  ResultForwarder(CompletableFuture<Outcome<AccountUser>> promise) {
    this.promise = promise;
  }

  @Override
  public void accept(Outcome<AccountUser> result) {
    promise.complete(result);
  }
}
