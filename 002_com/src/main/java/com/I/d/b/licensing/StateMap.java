package com.I.d.b.licensing;

/** The case each activation mode takes in the licence cache's messages (1 for a standard, 2 a free, 3 a trial licence). */
final class StateMap {
  static final int[] modes = new int[ActivationMode.values().length];

  static {
    modes[ActivationMode.STANDARD.ordinal()] = 1;
    modes[ActivationMode.FREE.ordinal()] = 2;
    modes[ActivationMode.TRIAL.ordinal()] = 3;
  }

  private StateMap() {
  }
}
