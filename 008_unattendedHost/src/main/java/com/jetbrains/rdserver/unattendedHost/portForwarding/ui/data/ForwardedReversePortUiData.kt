/*
 * Row data for a client port forwarded to the host. It swaps the direct case's target and
 * counterpart slots and controls, so the inherited parsing and reset read and write the swapped
 * properties.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A client port forwarded to the host: the client (local) port is the target, the host (remote) port its counterpart. */
class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedDirectPortUiData(lifetime, forwardedPort) {
  override val targetPortPrefix: String get() = "client"
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortPrefix: String get() = "host"
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty

  /**
   * The target column shows the local URL grid and the counterpart column the remote text box, the
   * reverse of the direct case.
   */
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
}
