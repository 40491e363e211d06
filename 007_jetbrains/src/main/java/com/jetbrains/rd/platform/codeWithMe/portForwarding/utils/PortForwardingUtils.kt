package com.jetbrains.rd.platform.codeWithMe.portForwarding.utils

import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.rd.util.reactive.IScheduler

/** The port's state for the logs. */
fun RdPortState.readable(): String = socketAddress?.let { "listening on ${it.hostString}:${it.port}" } ?: "not listening"

/** Runs what arrives for the destination socket of this connection on [scheduler], in order. */
fun RdConnection.setScheduler(scheduler: IScheduler) {
  toDestinationSocket.scheduler = scheduler
  acceptedConnectionSocketInputShutdown.scheduler = scheduler
  acceptedConnectionSocketOutputShutdown.scheduler = scheduler
}
