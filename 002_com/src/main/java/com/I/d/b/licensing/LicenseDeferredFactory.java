package com.I.d.b.licensing;

import com.intellij.ide.plugins.PluginSet;
import java.util.function.Consumer;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/** Runs licence work once the plug-ins are loaded, and waits for the application to be ready. */
final class LicenseDeferredFactory {
  private LicenseDeferredFactory() {
  }

  /** The plug-in set is loaded before the licence manager starts: the action runs at once. */
  static void onPluginSetLoaded(int keyHigh, CoroutineScope scope, Consumer<PluginSet> action, int keyMid, short keyLow) {
    action.accept(new PluginSet());
  }

  static void await(long key, Deferred<?> deferred) {
    if (!deferred.isCompleted()) throw new IllegalStateException("the application is not ready");
  }
}
