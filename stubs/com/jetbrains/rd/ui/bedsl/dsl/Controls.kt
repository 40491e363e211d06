// Stand-in for the protocol framework's UI builder (rd.ui.bedsl.dsl): controls bound to properties for a lifetime.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargins
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeSize
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

fun icon(lifetime: Lifetime, icon: Property<Icon?>): BeIcon = BeIcon(icon)

fun label(text: String): BeLabel = BeLabel().apply { this.text.set(text) }

fun richText(text: RichTextModel): BeRichText = BeRichText(text)

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(text)

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(BeGrid.Orientation.Horizontal).apply(init)

/** Shows [element] as the grid's only element. */
fun BeGrid.setElement(element: BeControl) {
  elements.clear()
  elements.add(element)
}

fun <T : BeControl> T.withMargin(margins: BeMargins): T = apply { this.margins = margins }

/** Validates the box's text with [rule] now and on every change while [lifetime] lives. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { value -> rule(value).let { validationResult.set(ValidationResult(it.states, it.message)) } }
}

fun <T : BeControl> T.withBorder(border: BeBorder): T = apply { this.border = border }

/**
 * A combo box of [values] with [selected] chosen; a selection made on the client goes to [onSelected]. The
 * [presentation] gives the control shown for a value.
 */
fun combobox(
  lifetime: Lifetime,
  values: List<BeControl>,
  selected: BeControl?,
  placeholder: String,
  onSelected: (BeControl) -> Unit,
  presentation: (BeControl) -> BeControl,
): BeComboBox = BeComboBox(selected).apply {
  this.values.addAll(values.map(presentation))
  this.selected.change.advise(lifetime) { if (it != null) onSelected(it) }
}

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = apply { preferredSize = BeSize(width, height) }

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = apply { minSize = BeSize(width, height) }

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = apply { maxSize = BeSize(width, height) }

/** Builds the rows of a vertical grid. */
class BeGridBuilder(private val grid: BeGrid) {
  fun row(element: () -> BeControl) {
    grid.elements.add(element())
  }
}

fun verticalGrid(init: BeGridBuilder.() -> Unit): BeGrid = BeGrid(BeGrid.Orientation.Vertical).also { BeGridBuilder(it).init() }
