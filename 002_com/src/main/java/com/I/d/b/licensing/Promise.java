package com.I.d.b.licensing;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** A future result of an account job; a failed or canceled job reads as the fallback value. */
public final class Promise<T> {
  private final CompletableFuture<T> future;

  private Promise(CompletableFuture<T> future) { this.future = future; }

  public static <T> Promise<T> resolved(T value) { return new Promise<>(CompletableFuture.completedFuture(value)); }

  public static <T> Promise<T> fromFuture(CompletableFuture<T> future, Supplier<T> fallback) {
    return new Promise<>(future.exceptionally(t -> fallback.get()));
  }

  public static <T> Promise<T> flatten(CompletableFuture<Promise<T>> future, Supplier<T> fallback) {
    return new Promise<>(future.thenCompose(p -> p.future).exceptionally(t -> fallback.get()));
  }

  /** The promise of an account job's outcome, turned into another by the mapper. */
  @SuppressWarnings("rawtypes")
  public static <R> Promise<R> map(Promise<? extends Outcome<?>> promise, java.util.function.Function<Outcome, R> mapper) {
    return new Promise<>(promise.future.thenApply(mapper));
  }

  public T get() { return future.join(); }
  public T get(long timeout, TimeUnit unit) { return future.copy().orTimeout(timeout, unit).join(); }
}
