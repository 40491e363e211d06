// Stand-in for the protocol model's state of a one-sided diff viewer: the caret offset.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.string.IPrintable

data class OneSideState(val offset: Int) : IPrintable
