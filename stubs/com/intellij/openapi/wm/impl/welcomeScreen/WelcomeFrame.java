// Stand-in for the IDE platform's welcome frame: the stand-in host shows none.
package com.intellij.openapi.wm.impl.welcomeScreen;

public final class WelcomeFrame {
  public static void showIfNoProjectOpened() {
  }
}
