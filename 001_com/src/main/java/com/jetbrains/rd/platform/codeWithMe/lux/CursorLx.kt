/*
 * Wraps an AWT cursor's type number in the protocol's cursor model.
 */
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import java.awt.Cursor

fun Cursor.toLx(): LxCursor = LxCursor(type)
