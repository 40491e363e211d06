/*
 * Picks the tab's row-data class for a forwarded port from its configuration, which decides which
 * side's port the row treats as the target.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

object ForwardPortUiDataFactory {
  /** The tab's row data for [port], by the way it is forwarded. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData = when {
    // Checked before exposure, so a configuration matching both is shown as reversed; one matching
    // neither falls to the direct case.
    port.configuration.isPerClientReversedForwardedPort() -> ForwardedReversePortUiData(lifetime, port)
    port.configuration.isExposedPort() -> ForwardedExposedPortUiData(lifetime, port)
    else -> ForwardedDirectPortUiData(lifetime, port)
  }
}
