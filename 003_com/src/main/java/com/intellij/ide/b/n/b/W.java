package com.intellij.ide.b.n.b;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A trial wizard's action: its id, its text and what it runs. */
final class W implements k {
  private final Supplier<CompletionStage<Void>> action;
  private final String id;
  private final String text;

  W(Supplier<CompletionStage<Void>> action, String id, String text) {
    this.action = action;
    this.id = id;
    this.text = text;
  }
}
