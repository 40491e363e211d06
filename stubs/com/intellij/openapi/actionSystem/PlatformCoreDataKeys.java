// Stand-in for the IDE platform's core data keys (the module).
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.module.Module;

public class PlatformCoreDataKeys {
  public static final DataKey<Module> MODULE = DataKey.create("module");
}
