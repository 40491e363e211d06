package com.intellij.ide.consent.ui;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;

/** Shows the card of the consent stage (the cards are named after the stages). */
final class CardSwitcher implements Consumer<ConsentStrings> {
  private final ConsentDialogPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(ConsentDialogPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(ConsentStrings stage) {
    layout.show(cards, stage.name());
    panel.revalidate();
  }
}
