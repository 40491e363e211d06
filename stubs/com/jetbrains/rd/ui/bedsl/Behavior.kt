// Stand-in for the protocol framework's UI builder (rd.ui.bedsl): shortcuts and double-clicks added to a control.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** The control with [action] on [shortcut]; [consume] keeps the key from the control itself. */
fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeBehaviorControl =
  (this as? BeBehaviorControl ?: BeBehaviorControl(this)).apply { shortcuts[shortcut] = action }

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeBehaviorControl =
  (this as? BeBehaviorControl ?: BeBehaviorControl(this)).apply { doubleClick = action }
