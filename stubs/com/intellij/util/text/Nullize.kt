// Stand-in for the IDE platform's string helper: null for an empty (or, when asked, blank) string.
package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
