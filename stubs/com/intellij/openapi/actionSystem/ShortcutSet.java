// Stand-in for the IDE platform's set of keyboard shortcuts.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.util.List;

public record ShortcutSet(List<KeyStroke> keyStrokes) {
}
