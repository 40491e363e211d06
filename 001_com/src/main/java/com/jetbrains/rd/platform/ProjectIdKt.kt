package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdProjectId

/** The open project this id names; null when none is open under it. */
fun RdProjectId.toProject(): Project? =
  application.getService(ProjectManager::class.java)?.openProjects?.firstOrNull { it.name == value }
