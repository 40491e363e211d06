// Stand-in for the IDE platform's component manager: the services the host registered from the plug-in
// descriptor, created on first request, and a message bus.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentManager {
  private final Map<String, String> implementations = new ConcurrentHashMap<>();
  private final Map<String, Object> instances = new ConcurrentHashMap<>();
  private final MessageBus messageBus = new MessageBus();
  private volatile boolean disposed;

  public void registerService(String serviceInterface, String implementation) {
    implementations.put(serviceInterface, implementation);
  }

  public Iterable<String> getRegisteredServices() {
    return implementations.keySet();
  }

  public <T> T getService(Class<T> serviceClass) {
    String implementation = implementations.get(serviceClass.getName());
    if (implementation == null) return null;
    return serviceClass.cast(instances.computeIfAbsent(serviceClass.getName(), key -> create(implementation, serviceClass.getClassLoader())));
  }

  /** Creates a registered class with its no-argument constructor or one taking this manager, a coroutine scope, or both. */
  public Object create(String className, ClassLoader loader) {
    try {
      Class<?> type = Class.forName(className, true, loader);
      for (var constructor : type.getDeclaredConstructors()) {
        constructor.setAccessible(true);
        if (constructor.getParameterCount() == 0) return constructor.newInstance();
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(this)) return constructor.newInstance(this);
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == CoroutineScope.class) {
          return constructor.newInstance(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)));
        }
        if (constructor.getParameterCount() == 2 && constructor.getParameterTypes()[0].isInstance(this)
            && constructor.getParameterTypes()[1] == CoroutineScope.class) {
          return constructor.newInstance(this, CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)));
        }
      }
      throw new IllegalStateException("no constructor to create " + className);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + className, e);
    }
  }

  public MessageBus getMessageBus() {
    return messageBus;
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void dispose() {
    disposed = true;
  }
}
