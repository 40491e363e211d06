package com.I.d.b.licensing;

/** The end of an account job: a value, a failure, a cancel or nothing. */
public final class Outcome<T> {
  private final T value;
  private final Throwable error;
  private final boolean canceled;

  private Outcome(T value, Throwable error, boolean canceled) {
    this.value = value;
    this.error = error;
    this.canceled = canceled;
  }

  public static <T> Outcome<T> of(T value) { return new Outcome<>(value, null, false); }
  public static <T> Outcome<T> failure(Throwable error) { return new Outcome<>(null, error, false); }
  public static <T> Outcome<T> canceled() { return new Outcome<>(null, null, true); }
  public static <T> Outcome<T> none() { return new Outcome<>(null, null, false); }

  public <R> Outcome<R> map(java.util.function.Function<? super T, ? extends R> mapper) {
    return new Outcome<>(value == null ? null : mapper.apply(value), error, canceled);
  }

  public T getValue() { return value; }
  public boolean isCanceled() { return canceled; }
  public boolean isError() { return error != null; }
  public boolean isPending() { return value == null && error == null && !canceled; }
  public String getMessage() { return error == null ? null : error.getMessage(); }
}
