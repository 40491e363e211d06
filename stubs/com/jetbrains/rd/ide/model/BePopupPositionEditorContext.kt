// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a popup pointing at an editor's caret.
package com.jetbrains.rd.ide.model

data class BePopupPositionEditorContext(val textId: TextControlId, override val position: BePopupPosition?) : BePopupPositionContext()
