// Stand-in for the protocol framework's UI builder (rd.ui.bedsl.dsl): check boxes, labels and combo boxes bound to properties for a
// lifetime; a scrollable panel; text style, margins and sizes given one by one.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeCheckBox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargins
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSize
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView

fun checkbox(text: String, checked: IProperty<Boolean?>, lifetime: Lifetime): BeCheckBox = BeCheckBox(text, checked)

/** A label showing [text]'s value while [lifetime] lives. */
fun label(text: IPropertyView<String>, lifetime: Lifetime): BeLabel =
  BeLabel().apply { text.advise(lifetime) { this.text.set(it) } }

/** A combo box of [values] shown through [presentation], with [selected]'s value chosen; a choice on either side reaches the other. */
fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, values: List<T>, presentation: (T) -> BeControl): BeComboBox {
  val controls = values.map(presentation)
  return BeComboBox(controls.getOrNull(values.indexOf(selected.value))).apply {
    this.values.addAll(controls)
    selected.change.advise(lifetime) { this.selected.set(controls.getOrNull(values.indexOf(it))) }
    this.selected.change.advise(lifetime) { control -> controls.indexOf(control).takeIf { it >= 0 }?.let { selected.set(values[it]) } }
  }
}

fun scrollablePanel(scrollbarPolicy: BeScrollbarPolicy, content: () -> BeControl): BeScrollablePanel =
  BeScrollablePanel(content(), scrollbarPolicy)

fun <T : BeAbstractText> T.withCustomTextStyle(style: BeFontStyle): T = apply { fontStyle = style }

fun <T : BeControl> T.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): T =
  withMargin(BeMargins(left, top, right, bottom))

/** Sets the least width, keeping the least height set before (none: 0). */
fun <T : BeControl> T.withMinSize(minWidth: Int): T = apply { minSize = BeSize(minWidth, minSize?.height ?: 0) }

/** Sets the greatest width, keeping the greatest height set before (none: unbounded). */
fun <T : BeControl> T.withMaxSize(maxWidth: Int): T = apply { maxSize = BeSize(maxWidth, maxSize?.height ?: Int.MAX_VALUE) }
