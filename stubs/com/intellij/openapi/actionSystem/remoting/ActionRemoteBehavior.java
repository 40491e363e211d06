// Stand-in for the IDE platform's remote behaviour of an action: where it is updated and run.
package com.intellij.openapi.actionSystem.remoting;

public enum ActionRemoteBehavior {
  FrontendOnly,
  BackendOnly,
  FrontendThenBackend
}
