// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a popup pointing at a line of an editor's gutter.
package com.jetbrains.rd.ide.model

data class BePopupPositionEditorGutterContext(
  val line: Int,
  val textId: TextControlId,
  override val position: BePopupPosition?,
) : BePopupPositionContext()
