/*
 * Holds a tool window's contents in a copy-on-write list, tells the registered listeners about
 * each addition, and shows one selected content in a BorderLayout panel. dispose empties the
 * lists, the selection and the panel, so a later addition becomes the new selection.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

// The tabs of a client's tool window: the first content added is selected and shown in the window's component.
class BackendContentManager(val toolWindow: BackendToolWindow) : ContentManager {
  private val panel = JPanel(BorderLayout())
  private val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private var selected: Content? = null

  override fun getComponent(): JComponent = panel

  override fun addContent(content: Content) {
    contents.add(content)
    // Later contents are kept and announced to listeners but are not placed in the panel.
    if (selected == null) {
      selected = content
      panel.add(content.component, BorderLayout.CENTER)
    }
    listeners.forEach { it.contentAdded(content) }
  }

  override fun getSelectedContent(): Content? = selected

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  override fun dispose() {
    listeners.clear()
    contents.clear()
    selected = null
    panel.removeAll()
  }
}
