// Stand-in for the protocol framework's UI builder (rd.ui.bedsl): a link control, opening a URL or running an action.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

fun link(text: String, lifetime: Lifetime, url: String): BeLink = BeLink(text, url)

fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink(text, "").apply { this.action = action }
