// Stand-in for the IDE's client side (rdclient.document): the protocol text control behind an editor, if any.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

val TEXT_CONTROL_MODEL: Key<TextControlModel> = Key.create("TEXT_CONTROL_MODEL")

fun Editor.getTextControlModel(): TextControlModel? = getUserData(TEXT_CONTROL_MODEL)
