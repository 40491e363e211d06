package com.intellij.ide.remote;

/** The environment the remote licence code runs in. */
public class Environment {

  /** The flow marker the remote licence code reads: it is set, so the code takes its working paths. */
  public static String marker() {
    return "";
  }
}
