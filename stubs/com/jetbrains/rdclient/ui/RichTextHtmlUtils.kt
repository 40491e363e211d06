// Stand-in for the IDE's client side (rdclient.ui): html of a rich text with its attributed parts highlighted
// (here the html as the host sent it; null for none).
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String? = html.ifEmpty { null }
}
