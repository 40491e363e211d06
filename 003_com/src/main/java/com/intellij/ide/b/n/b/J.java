package com.intellij.ide.b.n.b;

import java.util.concurrent.CompletionStage;

/** What the steps of a trial wizard can ask of it; each answer completes when the wizard has done it. */
public interface J {
  CompletionStage<Void> n();

  CompletionStage<Void> d();

  CompletionStage<Void> b_3();
}
