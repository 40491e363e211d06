// Stand-in for the IDE platform's application: answers its mode from system properties or the setters.
package com.intellij.openapi.application;

public class Application {
  private boolean unitTestMode = Boolean.getBoolean("idea.is.unit.test");
  private boolean headlessEnvironment = Boolean.getBoolean("java.awt.headless");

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
}
