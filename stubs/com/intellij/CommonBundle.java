// Stand-in for the IDE platform's common messages: the bundle is not here, a key reads as itself.
package com.intellij;

import java.text.MessageFormat;

public final class CommonBundle {
  private CommonBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(key, params);
  }

  public static String getCancelButtonText() {
    return "Cancel";
  }
}
