// Stand-in for the IDE platform's project view helpers: the module a selected value belongs to (none without modules).
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

fun moduleContext(project: Project, value: Any?): Module? = value as? Module

fun moduleContexts(project: Project, values: Array<Any>): List<Module> = values.mapNotNull { moduleContext(project, it) }
