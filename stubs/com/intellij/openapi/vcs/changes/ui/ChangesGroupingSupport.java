// Stand-in for the IDE platform's changes tree grouping: the set grouping keys; listeners hear when they change.
package com.intellij.openapi.vcs.changes.ui;

import com.intellij.openapi.project.Project;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Set;

public class ChangesGroupingSupport {
  private final PropertyChangeSupport changeSupport;
  private Set<String> grouping = Set.of();

  public ChangesGroupingSupport(Project project, Object source, boolean showConflictsNode) {
    changeSupport = new PropertyChangeSupport(source);
  }

  public Set<String> getGrouping() {
    return grouping;
  }

  public void setGroupingKeysOrSkip(Set<String> keys) {
    Set<String> old = grouping;
    // Keeps every key given, where the real class skips keys it does not support.
    grouping = Set.copyOf(keys);
    changeSupport.firePropertyChange("grouping", old, grouping);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }
}
