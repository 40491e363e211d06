// Stand-in for the IDE platform's change list manager: one per project; its listeners hear of changed lists until
// their disposable goes.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChangeListManager {
  private final List<ChangeListAdapter> listeners = new CopyOnWriteArrayList<>();

  public static ChangeListManager getInstance(Project project) {
    return ChangeListManagerImpl.getInstanceImpl(project);
  }

  public void addChangeListListener(ChangeListAdapter listener, Disposable disposable) {
    listeners.add(listener);
    Disposer.register(disposable, () -> listeners.remove(listener));
  }

  /** Tells the listeners that the change lists changed. */
  public void fireChangeListsChanged() {
    listeners.forEach(ChangeListAdapter::changeListsChanged);
  }
}
