// Stand-in for the IDE platform's balloon: a small popup pointing at a place, shown until hidden.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.ui.PositionTracker;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import java.awt.Dimension;
import java.awt.Rectangle;

public interface Balloon extends Disposable {
  enum Position {above, below, atLeft, atRight}

  void show(RelativePoint target, Position preferredPosition);

  void show(JLayeredPane pane);

  void showInCenterOf(JComponent component);

  void show(PositionTracker<Balloon> tracker, Position preferredPosition);

  void setAnimationEnabled(boolean enabled);

  boolean wasFadedIn();

  boolean wasFadedOut();

  boolean isDisposed();

  Dimension getPreferredSize();

  void setBounds(Rectangle bounds);

  void setTitle(String title);

  void addListener(JBPopupListener listener);

  void hide();

  void hide(boolean ok);

  void revalidate();

  void revalidate(PositionTracker<Balloon> tracker);
}
