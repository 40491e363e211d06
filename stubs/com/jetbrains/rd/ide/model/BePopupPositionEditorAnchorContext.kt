// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a popup pointing at an anchor in an editor.
package com.jetbrains.rd.ide.model

data class BePopupPositionEditorAnchorContext(
  val anchor: BeEditorAnchor,
  val textId: TextControlId,
  override val position: BePopupPosition?,
) : BePopupPositionContext()
