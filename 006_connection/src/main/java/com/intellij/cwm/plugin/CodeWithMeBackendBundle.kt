package com.intellij.cwm.plugin

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** Messages of the host side, from the resource bundle messages.CodeWithMeBackendBundle. */
object CodeWithMeBackendBundle {
  private val bundle: ResourceBundle? = try { ResourceBundle.getBundle("messages.CodeWithMeBackendBundle") } catch (_: MissingResourceException) { null }

  /** The message under [key] with [params] put in; a key the bundle lacks reads as itself. */
  fun message(key: String, vararg params: Any): String =
    MessageFormat.format(if (bundle?.containsKey(key) == true) bundle.getString(key) else key, *params)
}
