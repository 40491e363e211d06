// Stand-in for the IDE platform's message bus: a topic's publisher calls every handler subscribed to it; a
// connection made for a parent disposable ends with it.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
  private final Map<Topic<?>, List<Object>> handlers = new ConcurrentHashMap<>();

  public MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  public MessageBusConnection connect(Disposable parentDisposable) {
    MessageBusConnection connection = connect();
    Disposer.register(parentDisposable, connection);
    return connection;
  }

  public MessageBusConnection simpleConnect() {
    return connect();
  }

  <L> void subscribe(Topic<L> topic, L handler) {
    handlers.computeIfAbsent(topic, key -> new CopyOnWriteArrayList<>()).add(handler);
  }

  void unsubscribe(Object handler) {
    handlers.values().forEach(list -> list.remove(handler));
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object handler : handlers.getOrDefault(topic, List.of())) {
        try {
          method.invoke(handler, args);
        }
        catch (InvocationTargetException e) {
          // The first handler that throws stops delivery, so later handlers miss the message; the
          // platform's bus calls them all, then rethrows.
          throw e.getCause();
        }
      }
      return null;
    }));
  }
}
