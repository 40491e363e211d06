package com.I.d.b.paidplugins;

import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.LicenseManager;
import com.intellij.openapi.application.Application;
import java.util.function.Consumer;

/** Hands the signed-in account to a consumer once the application is ready, or runs the failure. */
final class LoginCallback implements AppReadyTask {
  private final Consumer<? super AccountUser> consumer;
  private final Runnable failure;

  LoginCallback(Consumer<? super AccountUser> consumer, Runnable failure) {
    this.consumer = consumer;
    this.failure = failure;
  }

  @Override
  public void onApplicationReady(Application application) {
    if (AccountInstance.getInstance() instanceof LicenseManager manager) {
      consumer.accept(manager.getSettings().getState());
    } else {
      failure.run();
    }
  }

  @Override
  public void onApplicationDisposed() {
    failure.run();
  }
}
