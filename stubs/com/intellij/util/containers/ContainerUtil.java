// Stand-in for the IDE platform's container helpers: a thread-safe list on copy-on-write.
package com.intellij.util.containers;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> T find(Iterable<? extends T> items, java.util.function.Predicate<? super T> condition) {
    for (T item : items) if (condition.test(item)) return item;
    return null;
  }

  public static <T> boolean exists(Iterable<? extends T> items, java.util.function.Predicate<? super T> condition) {
    for (T item : items) if (condition.test(item)) return true;
    return false;
  }

  public static <T> java.util.List<T> filter(java.util.Collection<? extends T> items, java.util.function.Predicate<? super T> condition) {
    return items.stream().filter(condition).collect(java.util.stream.Collectors.toList());
  }

  public static <T, V> java.util.List<V> map(java.util.Collection<? extends T> items, java.util.function.Function<? super T, ? extends V> mapping) {
    return items.stream().map(mapping).collect(java.util.stream.Collectors.toList());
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
