package com.I.d.b.licensing;

import java.util.concurrent.Callable;
import java.util.function.Function;

/** A sign-in under way: its outcome so far and, while it waits for a code the user enters, how it goes on. */
public class TaskState<T> {
  private final Outcome<T> outcome;
  private final Function<String, Outcome<T>> next;

  public TaskState(Outcome<T> outcome, Function<String, Outcome<T>> next) {
    this.outcome = outcome;
    this.next = next;
  }

  public String getDescription() {
    return outcome.getMessage();
  }

  public boolean hasResult() {
    return outcome.getValue() != null;
  }

  public Callable<Outcome<T>> createTask(String code) throws TaskException {
    if (next == null) throw new TaskException("no sign-in waits for a code");
    return () -> next.apply(code);
  }

  /** Sets the sign-in going; its steps run when a code is entered. */
  public void start() {
  }

  public <R> TaskState<R> map(Function<? super T, ? extends R> mapper) {
    return new TaskState<>(outcome.map(mapper), next == null ? null : code -> next.apply(code).map(mapper));
  }
}
