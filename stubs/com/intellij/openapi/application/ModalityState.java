// Stand-in for the IDE platform's modality state of the UI thread.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();

  private ModalityState() {
  }

  public static ModalityState any() {
    return ANY;
  }
}
