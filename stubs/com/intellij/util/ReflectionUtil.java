// Stand-in for the IDE platform's reflection helpers: a proxy of an interface.
package com.intellij.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ReflectionUtil {
  private ReflectionUtil() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T proxy(Class<T> type, InvocationHandler handler) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
  }
}
