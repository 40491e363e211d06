/*
 * Saves every unsaved document through FileDocumentManager, running the save inside a write action
 * that saveAll suspends on.
 */
package com.jetbrains.rdserver.startup

import com.intellij.openapi.application.writeAction
import com.intellij.openapi.fileEditor.FileDocumentManager

private class SaveAllDocumentsAction {
  suspend fun saveAll() {
    writeAction(::saveAllDocuments2)
  }

  private fun saveAllDocuments2() {
    FileDocumentManager.getInstance().saveAllDocuments()
  }
}
