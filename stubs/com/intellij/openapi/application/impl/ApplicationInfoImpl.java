// Stand-in for the IDE platform's application info: the example host is a release build with no essential plug-ins and no subscription form or tips.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.BuildNumber;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  private ApplicationInfoImpl() {
  }

  public static ApplicationInfoEx getShadowInstance() {
    return INSTANCE;
  }

  @Override
  public String getVersionName() {
    return "Example IDE";
  }

  @Override
  public String getFullApplicationName() {
    return getVersionName();
  }

  @Override
  public BuildNumber getBuild() {
    return new BuildNumber("XX", "1.0");
  }

  @Override
  public boolean isEAP() {
    return false;
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    return new GregorianCalendar(2025, Calendar.JANUARY, 1);
  }

  @Override
  public boolean isEssentialPlugin(PluginId id) {
    return false;
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }
}
