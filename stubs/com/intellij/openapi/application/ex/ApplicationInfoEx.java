// Stand-in for the IDE platform's application info: version, build and release of the host IDE.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.BuildNumber;
import java.util.Calendar;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract String getVersionName();

  public abstract String getFullApplicationName();

  public abstract BuildNumber getBuild();

  public abstract boolean isEAP();

  public abstract Calendar getMajorReleaseBuildDate();

  public abstract boolean isEssentialPlugin(PluginId id);

  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();
}
