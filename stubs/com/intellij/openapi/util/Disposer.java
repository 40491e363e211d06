// Stand-in for the IDE platform's Disposer: a tree of disposables; disposing a parent disposes its children first.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> children = new WeakHashMap<>();
  private static final Set<Disposable> disposed = java.util.Collections.newSetFromMap(new WeakHashMap<>());

  private Disposer() {
  }

  public static Disposable newDisposable() {
    return new Disposable() {
      @Override
      public void dispose() {
      }
    };
  }

  public static synchronized void register(Disposable parent, Disposable child) {
    // A child registered under a disposed parent is disposed at once, where the platform throws
    // IncorrectOperationException.
    if (disposed.contains(parent)) {
      dispose(child);
      return;
    }
    children.computeIfAbsent(parent, key -> new ArrayList<>()).add(child);
  }

  public static synchronized boolean isDisposed(Disposable disposable) {
    return disposed.contains(disposable);
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> toDispose;
    synchronized (Disposer.class) {
      if (!disposed.add(disposable)) return;
      toDispose = children.remove(disposable);
    }
    if (toDispose != null) {
      for (int i = toDispose.size() - 1; i >= 0; i--) dispose(toDispose.get(i));
    }
    disposable.dispose();
  }
}
