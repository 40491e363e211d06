package com.I.d.b.n.settings;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** A button that starts a job on click and shows the loading text, disabled, until the job ends. */
final class AsyncButton extends JButton {
  private final String text;

  AsyncButton(String text, int mnemonic, String loading, Supplier<CompletionStage<?>> completion) {
    super(text);
    this.text = text;
    setMnemonic(mnemonic);
    UiFactory.makeTransparent(this);
    addActionListener(event -> {
      CompletionStage<?> stage = completion.get();
      if (stage == null) return;
      setEnabled(false);
      if (loading != null) setText(loading);
      stage.whenComplete((result, error) -> SwingUtilities.invokeLater(() -> {
        setText(this.text);
        setEnabled(true);
      }));
    });
  }
}
