// Stand-in for the IDE platform's splash screen: the example host shows none.
package com.intellij.platform.ide.bootstrap;

public final class SplashManagerKt {
  private SplashManagerKt() {
  }

  public static void hideSplash() {
  }
}
