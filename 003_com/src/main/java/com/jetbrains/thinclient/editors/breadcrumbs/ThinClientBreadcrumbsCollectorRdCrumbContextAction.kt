/*
 * Swing action for a breadcrumb's context menu that, when fired, forwards the event to its
 * CrumbAction by starting actionExecute under the lifetime of the crumb's project.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.getLifetime
import java.awt.event.ActionEvent
import javax.swing.AbstractAction

@Suppress("UNUSED")
class ThinClientBreadcrumbsCollectorRdCrumbContextAction(private val action: CrumbAction,
                                                         private val rdCrumb: ThinClientBreadcrumbsCollector.RdCrumb,
                                                         name: String) : AbstractAction(name) {
  override fun actionPerformed(e: ActionEvent?) {

    if (e == null) return
    // The event's id, action command and modifiers are copied across, while the third field is
    // always sent as 0.
    action.actionExecute.start(rdCrumb.project.getLifetime(), CrumbActionEvent(e.id, e.actionCommand, 0, e.modifiers))
  }
}
