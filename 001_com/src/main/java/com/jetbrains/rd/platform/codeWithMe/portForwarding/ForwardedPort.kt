package com.jetbrains.rd.platform.codeWithMe.portForwarding

import javax.swing.Icon

/**
 * A forwarded port: [targetPortNumber] is the port forwarded (on the host for direct ports, on the client for reversed
 * ones), [counterpartPortNumber] the port it is reachable at on the other side, once assigned; an [isInternal] port is
 * one the IDE forwards for its own use.
 */
class ForwardedPort(
  val configuration: PortConfiguration,
  val targetPortNumber: Int,
  var counterpartPortNumber: Int? = null,
  val presentation: Presentation = Presentation(),
  val isInternal: Boolean = false,
) {
  class Presentation(
    var name: String? = null,
    var description: String? = null,
    var icon: Icon? = null,
    var tooltip: String? = null,
  )

  override fun toString(): String = "${configuration::class.simpleName}($targetPortNumber -> $counterpartPortNumber)"
}
