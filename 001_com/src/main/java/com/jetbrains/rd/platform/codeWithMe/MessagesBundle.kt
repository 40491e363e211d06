package com.jetbrains.rd.platform.codeWithMe

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** Messages from the resource bundle [bundleName]. */
open class MessagesBundle(bundleName: String) {
  private val bundle: ResourceBundle? = try { ResourceBundle.getBundle(bundleName) } catch (_: MissingResourceException) { null }

  /** The message under [key] with [params] put in; a key the bundle lacks reads as itself. */
  fun message(key: String, vararg params: Any): String =
    MessageFormat.format(if (bundle?.containsKey(key) == true) bundle.getString(key) else key, *params)
}
