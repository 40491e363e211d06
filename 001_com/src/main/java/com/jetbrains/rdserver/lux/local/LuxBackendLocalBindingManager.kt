/*
 * Walks the window's components depth-first, starting from its content pane or, if it has none,
 * from the window itself. The first binder that accepts a JComponent binds it. The client
 * component gets the host component's size, its visibility and its position in root coordinates,
 * and is added to the adapter. That subtree is then skipped.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities

/** Walks a bound window's components and lets the binders put client components in place of those they accept. */
object LuxBackendLocalBindingManager {
  val binders: List<LuxBackendLocalBinder> = listOf(LuxBackendLocalBeControlBinder())

  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val root = (adapter.window as? RootPaneContainer)?.contentPane ?: adapter.window
    bindTree(lifetime, root, root, adapter)
  }

  private fun bindTree(lifetime: Lifetime, root: Container, component: Component, adapter: LuxComponentAdapter) {
    if (component is JComponent) {
      for (binder in binders) {
        if (binder.accept(component, adapter) != LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE) continue
        // A null binding skips this subtree without trying the later binders.
        val info = binder.bind(lifetime, component, adapter) ?: return
        val host = info.hostComponent
        // Converting the host's x,y from its parent gives root coordinates: a host at (5,5) in a
        // parent placed at (10,20) in the root yields (15,25).
        val location = SwingUtilities.convertPoint(host.parent ?: host, host.x, host.y, root)
        info.localComponent.bounds.set(LxRect(location.x, location.y, host.width, host.height))
        info.localComponent.visible.set(host.isVisible)
        adapter.addLocalComponent(lifetime, info.localComponent)
        return
      }
    }
    if (component is Container) component.components.forEach { bindTree(lifetime, root, it, adapter) }
  }
}
