package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext

/**
 * Deletes the elements a client selected in its project view. Removing PSI is the platform's (the stand-in platform
 * has no PSI to remove), so here it does nothing more than take the request.
 */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun deleteElement(dataContext: DataContext) {}
}
