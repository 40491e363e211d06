// Stand-in for the IDE platform's showing container: keeps components shown in popups counted as showing, per project.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ShowingContainer {
  private static final Map<Project, ShowingContainer> containers = new WeakHashMap<>();
  private static final ShowingContainer noProject = new ShowingContainer();
  private final Set<JComponent> components = ConcurrentHashMap.newKeySet();

  public static synchronized ShowingContainer getInstance(Project project) {
    return project == null ? noProject : containers.computeIfAbsent(project, key -> new ShowingContainer());
  }

  public void add(JComponent component) {
    components.add(component);
  }

  public void remove(JComponent component) {
    components.remove(component);
  }
}
