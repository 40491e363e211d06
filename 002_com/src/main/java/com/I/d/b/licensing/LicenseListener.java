package com.I.d.b.licensing;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

/** A paid plug-in as the licence manager sees it: its descriptor and product code. */
public final class LicenseListener {
  private final IdeaPluginDescriptor descriptor;

  private LicenseListener(IdeaPluginDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public static LicenseListener fromDescriptor(IdeaPluginDescriptor descriptor) {
    return new LicenseListener(descriptor);
  }

  public PluginId getPluginId() { return descriptor.getPluginId(); }
  public String getDisplayName() { return descriptor.getName(); }
  public String getProductCode() { return descriptor.getProductCode(); }
  public boolean isPaid() { return descriptor.getProductCode() != null; }

  /** Whether the plug-in may run without a licence: a paid one may not. */
  public boolean isOptional() { return !isPaid(); }

  public boolean checkAccess(int keyHigh, int keyMid, short keyLow) { return !isPaid(); }
}
