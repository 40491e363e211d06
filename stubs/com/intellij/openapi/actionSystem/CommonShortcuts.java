// Stand-in for the IDE platform's common shortcuts.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;
import java.util.List;

public final class CommonShortcuts {
  public static final ShortcutSet ENTER = new ShortcutSet(List.of(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
  public static final ShortcutSet moveUp = new ShortcutSet(List.of(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)));
  public static final ShortcutSet moveDown = new ShortcutSet(List.of(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)));

  private CommonShortcuts() {
  }
}
