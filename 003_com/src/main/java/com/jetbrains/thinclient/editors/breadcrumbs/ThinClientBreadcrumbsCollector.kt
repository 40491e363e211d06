package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.project.Project

/** Breadcrumbs of the client's editors, computed on the host. */
class ThinClientBreadcrumbsCollector {
  /** One crumb the host sent, in [project]. */
  class RdCrumb(val project: Project, val text: String)
}
