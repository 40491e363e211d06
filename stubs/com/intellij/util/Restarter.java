// Stand-in for the IDE platform's restarter: keeps the arguments the IDE is to be restarted with.
package com.intellij.util;

import java.util.List;

public final class Restarter {
  private static volatile List<String> mainAppArgs = List.of();

  private Restarter() {
  }

  public static void setMainAppArgs(List<String> args) {
    mainAppArgs = List.copyOf(args);
  }
}
