/*
 * Converts a new-item popup panel into a remote UI model. Every Swing descendant is converted, and
 * the first text box and first tree grid found are kept. Enter in the text box and double-click on
 * the grid both call the panel's applyAction. When both exist and the grid's fake root has more
 * than one child, they are stacked vertically; otherwise the result is the grid alone, the text
 * box alone, or a "no options" label.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import javax.swing.JComponent

/**
 * Converts NewItemSimplePopupPanel
 * into a list that can navigated by up/down arrows and double-clicked. When double-clicked or Enter is pressed,
 * 'applyAction' should be invoked.
 *
 * sub-0
 *  ` textbox
 *  | grid
 */
internal class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
    override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        // Walks the Swing tree depth-first and flattens each converted model's descendants, so
        // controls nested inside converted containers can also be found by type.
        val children = TreeTraverse
            .descendantsDfs<JComponent>(component) { it.components.filterIsInstance<JComponent>().asSequence() }
            .map { it.toBeModel(trackOptions, lifetime).descendants() }
            .flatten()

        val textbox = children.filterIsInstance<BeTextBox>().firstOrNull()?.also {
            it.validationStyle?.set(ValidationStyle.InnerBorder)
        }
        val grid = children.filterIsInstance<BeTreeGrid>().firstOrNull()

        val textBoxBehaviorWrapper = textbox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
            component.applyAction.consume(null)
        }

        // Requires at least two children: with exactly one option, the grid is dropped and only
        // the text box (or the label) is returned from the last line.
        if (grid != null && !grid.fakeRoot.children.isEmpty() && grid.fakeRoot.children.size != 1) {
            // Without a text box there is nothing to attach arrow-key handling to, so the bare
            // grid is returned without the double-click handler.
            if (textBoxBehaviorWrapper == null) {
                return grid
            }

            grid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
            val lines = grid.descendantsOfType<BeTreeGridLine>().toList() // snapshot it because it's a lazy sequence

            textBoxBehaviorWrapper
                .withCustomShortcut(lifetime, CommonShortcuts.moveUp, true) {
                    // If no line is selected, the index is -1 and the key does nothing.
                    val selectedIndex = lines.indexOfFirst { it.isSelected.value }
                    if (selectedIndex >= 0) {
                        lines[selectedIndex].isSelected.value = false
                        // Wraps upward, e.g. with 3 lines and index 0 selected, index 2 becomes
                        // selected.
                        lines[if (selectedIndex != 0) selectedIndex - 1 else lines.size - 1].isSelected.value = true
                    }
                }
                .withCustomShortcut(lifetime, CommonShortcuts.moveDown, true) {
                    val selectedIndex = lines.indexOfFirst { it.isSelected.value }
                    if (selectedIndex >= 0) {
                        lines[selectedIndex].isSelected.value = false
                        // Wraps downward, e.g. with 3 lines and index 2 selected, index 0 becomes
                        // selected.
                        lines[if (selectedIndex != lines.size - 1) selectedIndex + 1 else 0].isSelected.value = true
                    }
                }

            val listBehaviorWrapper = grid.withDoubleClick(lifetime) {
                component.applyAction.consume(null)
            }
            return verticalGrid {
                row { textBoxBehaviorWrapper }
                row { listBehaviorWrapper }
            }
        }

        return textBoxBehaviorWrapper ?: label(SplitBackendBundle.message("no.options"))
    }
}
