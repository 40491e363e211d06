package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionPointContext
import javax.swing.SwingUtilities

/** Where on a client a popup shown at a point of a host component points: the point in the component's window. */
object BeBackendContextProvider {
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupPositionContext? {
    val component = point.originalComponent ?: return null
    val window = SwingUtilities.getRoot(component) ?: component
    val inWindow = SwingUtilities.convertPoint(component, point.originalPoint, window)
    return BePopupPositionPointContext(inWindow.x, inWindow.y, position)
  }
}
