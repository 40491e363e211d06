package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

/** The project of this data context, if it has one (the platform's "project" data). */
fun DataContext.getProject(): Project? = getData("project") as? Project
