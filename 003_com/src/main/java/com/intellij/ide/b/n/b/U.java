package com.intellij.ide.b.n.b;

import com.intellij.ide.remote.DebugCounter;

/** The trial screens' flow flags: b() is the project's flow counter (zero), I() its complement (set while it is zero). */
final class U {
  private U() {
  }

  static int b() {
    return DebugCounter.value();
  }

  static int I() {
    return DebugCounter.value() == 0 ? 1 : 0;
  }
}
