// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a line and column of an editor.
package com.jetbrains.rd.ide.model

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)
