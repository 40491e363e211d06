// Stand-in for the IDE platform's change list manager implementation: the project's change lists and file lists
// (paths), set by the host.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ChangeListManagerImpl extends ChangeListManager {
  /**
   * Kept per Project in a weak map, unlike the real manager, which is a project service.
   */
  private static final Map<Project, ChangeListManagerImpl> INSTANCES = new WeakHashMap<>();

  /**
   * Holds path strings filled in by the host, where the real manager computes file objects from
   * VCS state.
   */
  public final List<LocalChangeList> changeLists = new ArrayList<>();
  public final List<String> deletedFiles = new ArrayList<>();
  public final List<String> modifiedWithoutEditing = new ArrayList<>();
  public final Map<String, String> switchedFilesMap = new LinkedHashMap<>();
  public final Map<String, String> switchedRoots = new LinkedHashMap<>();
  public final List<String> lockedFolders = new ArrayList<>();
  public final List<String> logicallyLockedFolders = new ArrayList<>();
  public final List<String> unversionedFilesPaths = new ArrayList<>();

  public static synchronized ChangeListManagerImpl getInstanceImpl(Project project) {
    return INSTANCES.computeIfAbsent(project, p -> new ChangeListManagerImpl());
  }

  public List<LocalChangeList> getChangeLists() {
    return changeLists;
  }

  public List<String> getDeletedFiles() {
    return deletedFiles;
  }

  public List<String> getModifiedWithoutEditing() {
    return modifiedWithoutEditing;
  }

  public Map<String, String> getSwitchedFilesMap() {
    return switchedFilesMap;
  }

  public Map<String, String> getSwitchedRoots() {
    return switchedRoots;
  }

  public List<String> getLockedFolders() {
    return lockedFolders;
  }

  public List<String> getLogicallyLockedFolders() {
    return logicallyLockedFolders;
  }

  public List<String> getUnversionedFilesPaths() {
    return unversionedFilesPaths;
  }
}
