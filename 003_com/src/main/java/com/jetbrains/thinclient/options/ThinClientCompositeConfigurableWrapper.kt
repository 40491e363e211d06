/*
 * Shows one host settings page and the client's own pages for the same place as a single page. Id,
 * parent and name come from the host page. The panel puts the host page on top and the client
 * pages stacked below it. Modification checks, apply, reset and disposal go to the host page
 * first, then to each client page in the order they were added.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import java.awt.BorderLayout
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A host settings page with the client's own pages of the same place below it, applied and reset together. */
class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable {
  /**
   * Starts with the child given at construction, and addChild appends more in order.
   */
  private val children = mutableListOf(child)

  override fun getId(): String = remote.getId()

  override fun getParentId(): String? = remote.getParentId()

  override fun getDisplayName(): String = remote.getDisplayName()

  /**
   * A null child is ignored.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { if (configurable != null) children += configurable }

  override fun createComponent(): JComponent = JPanel(BorderLayout()).apply {
    add(remote.createComponent(), BorderLayout.CENTER)
    add(JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      // Children that return no component are left out of the column.
      children.mapNotNull { it.createComponent() }.forEach { add(it) }
    }, BorderLayout.SOUTH)
  }

  /**
   * The whole page counts as modified when any one part is.
   */
  override fun isModified(): Boolean = remote.isModified() || children.any { it.isModified() }

  override fun apply() {
    // If the host page's apply throws, the exception propagates and no client page is applied.
    remote.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    remote.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }
}
