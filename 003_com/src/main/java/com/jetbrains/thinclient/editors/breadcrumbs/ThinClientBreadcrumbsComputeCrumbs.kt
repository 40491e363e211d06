/*
 * Replaces an editor's crumb session with a fresh CrumbSession at the given offset.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

private suspend fun computeCrumbsSession(editor: Editor, offset: Int) {

  // A missing text control model or a missing session ends the call silently.
  val textControlModel = editor.getTextControlModel() ?: return
  val crumbsSession = textControlModel.getCrumbsSession() ?: return
  crumbsSession.set(CrumbSession(offset, 0));
}
