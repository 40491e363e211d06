// Stand-in for the IDE platform's modality stack: the stand-in host has no modal entities.
package com.intellij.openapi.application.impl;

public final class LaterInvocator {
  public static Object[] getCurrentModalEntities() {
    return new Object[0];
  }
}
