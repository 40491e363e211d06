// Stand-in for the IDE platform's container helpers: a thread-safe list on copy-on-write.
package com.intellij.util.containers;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> java.util.Set<T> createWeakSet() {
    return java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>()));
  }

  public static <T> ConcurrentList<T> createConcurrentList() {
    return new LockFreeCopyOnWriteList<>();
  }

  private static final class LockFreeCopyOnWriteList<T> extends CopyOnWriteArrayList<T> implements ConcurrentList<T> {
  }
}
