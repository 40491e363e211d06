// Stand-in for the IDE platform's start-up state: whether this run is the first start of the IDE (it is not).
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class StartupUtil {
  public static final CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(false);

  private StartupUtil() {
  }
}
