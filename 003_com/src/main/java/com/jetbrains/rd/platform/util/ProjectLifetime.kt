package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.Collections
import java.util.WeakHashMap

private val projectLifetimes: MutableMap<Project, LifetimeDefinition> = Collections.synchronizedMap(WeakHashMap())

/** The lifetime of the project: it lives until the project is closed (terminated by closeLifetime). */
fun Project.getLifetime(): Lifetime = projectLifetimes.getOrPut(this) { LifetimeDefinition() }

fun Project.closeLifetime() {
  projectLifetimes.remove(this)?.terminate()
}
