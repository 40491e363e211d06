// Stand-in for the IDE platform's IDE messages: the bundle is not here, a key reads as itself.
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(key, params);
  }
}
