package com.intellij.ide.consent.ui;

import java.util.function.Consumer;

/** Finishes the consent screen shown from the cwm source once its stage is the one the screen's title greets. */
final class CwmStageListener implements Consumer<ConsentStrings> {
  private final ConsentDialogPanel panel;

  CwmStageListener(ConsentDialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(ConsentStrings stage) {
    if (stage == ConsentStrings.IS_LENGTH) {
      panel.finish(0L);
    }
  }
}
