// Stand-in for the protocol model's state of a two-sided diff viewer: the current side and its caret offset.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.string.IPrintable

data class TwoSideState(val side: Int, val offset: Int) : IPrintable
