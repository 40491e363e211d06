// Stand-in for the IDE platform's mouse info peer: the stand-in host tracks no component under the cursor.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;

public final class IdeMouseInfoPeer {
  public static Component getComponentUnderCursor() {
    return null;
  }
}
