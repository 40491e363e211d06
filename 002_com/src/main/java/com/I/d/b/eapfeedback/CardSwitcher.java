package com.I.d.b.eapfeedback;

import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JPanel;

/** Shows the card of the sign-in state (the cards are named after the states). */
final class CardSwitcher implements AuthListener, Consumer<AuthState> {
  private final LoginPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    accept(manager.getState());
  }

  @Override
  public void accept(AuthState state) {
    layout.show(cards, state.name());
    panel.revalidate();
  }
}
