// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): an action as registered on the client: its id, text and whether it is a group.
// Open for the kinds of registered actions (ActionBaseModel); equal when of one kind with the same id, text and group flag.
package com.jetbrains.rd.ide.model

import java.util.Objects

open class ActionRegistrationModel(val id: String, val text: String?, val isGroup: Boolean) {
  override fun equals(other: Any?): Boolean =
    other is ActionRegistrationModel && other.javaClass == javaClass && other.id == id && other.text == text && other.isGroup == isGroup

  override fun hashCode(): Int = Objects.hash(id, text, isGroup)

  override fun toString(): String = "${javaClass.simpleName}(id=$id, text=$text, isGroup=$isGroup)"
}
