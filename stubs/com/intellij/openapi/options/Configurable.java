// Stand-in for the IDE platform's settings page.
package com.intellij.openapi.options;

public interface Configurable {
  default void disposeUIResources() {
  }

  default String getDisplayName() {
    return null;
  }

  default javax.swing.JComponent createComponent() {
    return null;
  }

  default boolean isModified() {
    return false;
  }

  /**
   * Declares no ConfigurationException, which the platform's apply may throw.
   */
  default void apply() {
  }

  default void reset() {
  }

  interface TopComponentController {
    void setLeftComponent(java.awt.Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  interface NoScroll {
  }

  interface NoMargin {
  }
}
