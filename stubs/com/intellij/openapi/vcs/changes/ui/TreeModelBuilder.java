// Stand-in for the IDE platform's changes tree model builder: a flat tree (grouping keys are not applied) of one
// node per change list with its changes, then one tag node per non-empty kind of file with its paths.
package com.intellij.openapi.vcs.changes.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.LocalChangeList;

import javax.swing.tree.DefaultTreeModel;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TreeModelBuilder {
  private final ChangesBrowserNode<String> root = new ChangesBrowserNode<>("root");

  public TreeModelBuilder(Project project, Set<String> grouping) {
  }

  /**
   * Both flag arguments are ignored, so each list gets its own node; the real builder can leave
   * out the node of a lone default list.
   */
  public TreeModelBuilder setChangeLists(List<LocalChangeList> changeLists, boolean skipSingleDefaultChangeList, Object changeDecorator) {
    for (LocalChangeList list : changeLists) {
      ChangesBrowserNode<LocalChangeList> listNode = new ChangesBrowserNode<>(list);
      for (Change change : list.getChanges()) listNode.add(new ChangesBrowserNode<>(change));
      root.add(listNode);
    }
    return this;
  }

  private TreeModelBuilder tagged(String tag, Collection<String> paths) {
    if (paths.isEmpty()) return this;
    ChangesBrowserNode<String> tagNode = new ChangesBrowserNode<>(tag);
    for (String path : paths) tagNode.add(new ChangesBrowserNode<>(new java.io.File(path)));
    root.add(tagNode);
    return this;
  }

  public TreeModelBuilder setLocallyDeletedPaths(Collection<String> paths) {
    return tagged("locally deleted", paths);
  }

  public TreeModelBuilder setModifiedWithoutEditing(Collection<String> paths) {
    return tagged("modified without editing", paths);
  }

  public TreeModelBuilder setSwitchedFiles(Map<String, String> switched) {
    return tagged("switched", switched.keySet());
  }

  public TreeModelBuilder setSwitchedRoots(Map<String, String> switched) {
    return tagged("switched roots", switched.keySet());
  }

  public TreeModelBuilder setLockedFolders(Collection<String> paths) {
    return tagged("locked folders", paths);
  }

  public TreeModelBuilder setLogicallyLockedFiles(Collection<String> paths) {
    return tagged("logically locked", paths);
  }

  public TreeModelBuilder setUnversioned(Collection<String> paths) {
    return tagged("unversioned", paths);
  }

  public DefaultTreeModel build() {
    return new DefaultTreeModel(root);
  }
}
