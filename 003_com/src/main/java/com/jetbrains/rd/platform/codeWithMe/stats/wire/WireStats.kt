package com.jetbrains.rd.platform.codeWithMe.stats.wire

import com.jetbrains.rd.platform.codeWithMe.stats.report.data.ReportItem
import java.util.concurrent.ConcurrentHashMap

/** The traffic of the client's protocol, gathered in [mode]; per entity, one report per entity id. */
class WireStats(private val mode: RemoteSession) {
  private val reports = ConcurrentHashMap<Long, ReportItem>()

  fun sessionMode(): RemoteSession = mode

  fun reportFor(entityId: Long): ReportItem = reports.computeIfAbsent(entityId) { ReportItem(it) }
}
