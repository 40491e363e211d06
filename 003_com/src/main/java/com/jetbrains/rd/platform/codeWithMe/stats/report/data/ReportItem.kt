package com.jetbrains.rd.platform.codeWithMe.stats.report.data

import java.util.concurrent.atomic.AtomicLong

/** Traffic counted for one protocol entity. */
class ReportItem(val entityId: Long) {
  val messages = AtomicLong()
  val bytes = AtomicLong()
}
