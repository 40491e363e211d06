// Stand-in for the IDE platform's component manager: the services the host registered from the plug-in
// descriptor, created on first request (a service may take another while it is created), and a message bus.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;
import com.jetbrains.rd.util.lifetime.Lifetime;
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
    Object instance = instances.get(serviceClass.getName());
    if (instance == null) {
      Object created = create(implementation, serviceClass.getClassLoader());
      instance = instances.putIfAbsent(serviceClass.getName(), created);
      if (instance == null) instance = created;
    }
    return serviceClass.cast(instance);
  }

  /** The lifetime of the services created here. */
  public Lifetime getServicesLifetime() {
    return Lifetime.Companion.getEternal();
  }

  /**
   * Creates a registered class with the first constructor whose parameters it can fill: this manager, a coroutine
   * scope, the services' lifetime, or a service registered here.
   */
  public Object create(String className, ClassLoader loader) {
    try {
      Class<?> type = Class.forName(className, true, loader);
      for (var constructor : type.getDeclaredConstructors()) {
        Object[] arguments = arguments(constructor.getParameterTypes());
        if (arguments == null) continue;
        constructor.setAccessible(true);
        return constructor.newInstance(arguments);
      }
      throw new IllegalStateException("no constructor to create " + className);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + className, e);
    }
  }

  private Object[] arguments(Class<?>[] types) {
    Object[] arguments = new Object[types.length];
    for (int i = 0; i < types.length; i++) {
      if (types[i].isInstance(this)) arguments[i] = this;
      else if (types[i] == CoroutineScope.class) arguments[i] = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
      else if (types[i] == Lifetime.class) arguments[i] = getServicesLifetime();
      else if (implementations.containsKey(types[i].getName())) arguments[i] = getService(types[i]);
      else return null;
    }
    return arguments;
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
