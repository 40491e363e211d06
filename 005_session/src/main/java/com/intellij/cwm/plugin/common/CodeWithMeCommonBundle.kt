package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** Messages shared by host and client, from the resource bundle messages.CodeWithMeCommonBundle. */
object CodeWithMeCommonBundle {
  private val bundle: ResourceBundle? = try { ResourceBundle.getBundle("messages.CodeWithMeCommonBundle") } catch (_: MissingResourceException) { null }

  /** The message under [key] with [params] put in; a key the bundle lacks reads as itself. */
  fun message(key: String, vararg params: Any): String =
    MessageFormat.format(if (bundle?.containsKey(key) == true) bundle.getString(key) else key, *params)
}
