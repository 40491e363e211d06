// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control showing rich text.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeRichText(text: RichTextModel) : BeAbstractText() {
  val text: Property<RichTextModel> = Property(text)
}
