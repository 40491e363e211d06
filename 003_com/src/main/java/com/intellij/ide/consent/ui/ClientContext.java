package com.intellij.ide.consent.ui;

import com.jetbrains.support.ConfigAttribute;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The client context behind the consent screen: it keeps the screen's listeners; this base offers no attributes to pick. */
public class ClientContext {
  private final List<Consumer<ClientContext>> listeners = new CopyOnWriteArrayList<>();

  public void signal(Consumer<ClientContext> listener, long key) {
    listeners.add(listener);
  }

  public void initAllDetails(Consumer<ClientContext> listener, long key) {
    listeners.add(listener);
  }

  public CompletableFuture<List<ConfigAttribute>> lookup(long key) {
    return CompletableFuture.completedFuture(List.of());
  }

  public void select(long key, ConfigAttribute attribute) {
  }

  public void restart(boolean cancelable, long key, String message) {
  }
}
