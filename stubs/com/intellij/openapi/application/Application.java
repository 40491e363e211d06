// Stand-in for the IDE platform's application: its services and message bus, its modes from system properties
// (idea.is.unit.test, java.awt.headless) or the setters, a Swing event thread, and the services each client
// session gets its own of.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

import javax.swing.SwingUtilities;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Application extends ComponentManager {
  private boolean unitTestMode = Boolean.getBoolean("idea.is.unit.test");
  private boolean headlessEnvironment = Boolean.getBoolean("java.awt.headless");
  private volatile int restartRequests;
  private volatile int exitRequests;
  private final Map<String, String> clientServices = new ConcurrentHashMap<>();

  /** A service each remote client session registers for itself (a descriptor's service with a client attribute). */
  public void registerClientService(String serviceInterface, String implementation) {
    clientServices.put(serviceInterface, implementation);
  }

  public Map<String, String> getClientServices() {
    return clientServices;
  }

  public boolean isUnitTestMode() {
    return unitTestMode;
  }

  public void setUnitTestMode(boolean unitTestMode) {
    this.unitTestMode = unitTestMode;
  }

  public boolean isHeadlessEnvironment() {
    return headlessEnvironment;
  }

  public void setHeadlessEnvironment(boolean headlessEnvironment) {
    this.headlessEnvironment = headlessEnvironment;
  }

  public void invokeLater(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }

  public void invokeLater(Runnable runnable, ModalityState state) {
    SwingUtilities.invokeLater(runnable);
  }

  /** The host is not ended by the example: the request is counted. */
  public void exit(boolean force, boolean exitConfirmed, boolean restart, int exitCode) {
    exitRequests++;
  }

  public int getExitRequests() {
    return exitRequests;
  }

  /** The host is not restarted by the example: the request is counted. */
  public void restart(boolean exitConfirmed) {
    restartRequests++;
  }

  public int getRestartRequests() {
    return restartRequests;
  }

  public void invokeAndWait(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(runnable);
    }
    catch (InterruptedException | InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }
}
