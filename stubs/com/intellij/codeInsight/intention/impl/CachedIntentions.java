// Stand-in for the IDE platform's intentions available at a caret, by group, with their icons.
package com.intellij.codeInsight.intention.impl;

import javax.swing.Icon;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashSet;

public class CachedIntentions {
  private final Set<IntentionActionWithTextCaching> errorFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> inspectionFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> intentions = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> gutters = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> notifications = new LinkedHashSet<>();

  public Set<IntentionActionWithTextCaching> getErrorFixes() {
    return errorFixes;
  }

  public Set<IntentionActionWithTextCaching> getInspectionFixes() {
    return inspectionFixes;
  }

  public Set<IntentionActionWithTextCaching> getIntentions() {
    return intentions;
  }

  public Set<IntentionActionWithTextCaching> getGutters() {
    return gutters;
  }

  public Set<IntentionActionWithTextCaching> getNotifications() {
    return notifications;
  }

  /** Every group's actions, error fixes first. */
  public List<IntentionActionWithTextCaching> getAllActions() {
    List<IntentionActionWithTextCaching> all = new ArrayList<>(errorFixes);
    all.addAll(inspectionFixes);
    all.addAll(intentions);
    all.addAll(gutters);
    all.addAll(notifications);
    return all;
  }

  public Icon getIcon(IntentionActionWithTextCaching action) {
    // Gives null for every action in this stub, whereas the platform gives each action an icon,
    // such as the bulb of its group.
    return null;
  }
}
