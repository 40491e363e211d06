package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId

/** The id of the client's text control showing this editor, if the editor is shown on a client. */
fun Editor.getTextControlId(): TextControlId? = BackendEditorHost.getSynchronizer(this)?.textControlId
