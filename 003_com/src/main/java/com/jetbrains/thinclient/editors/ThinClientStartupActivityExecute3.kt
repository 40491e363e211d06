/*
 * Reports imported configs for a project unless the project is already disposed.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

private suspend fun ThinClientStartupActivity.notifyImportedIfNeeded(project: Project) {

  if (project.isDisposed) return
  notifyAboutImportedConfigs(project)
}
