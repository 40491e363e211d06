// Stand-in for fleet's kernel (fleet.kernel): the database of the bound context, with the clock it has seen, and
// waiting until it has seen a clock.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.withTimeoutOrNull

class DB {
  @Volatile
  var clock: Map<String, Long> = emptyMap()
}

fun db(): DB = DbContext.current()

/** Waits (up to 30 s) until the bound database has seen every peer's time in this clock. */
suspend fun CompressedVectorClock.await() {
  val db = DbContext.current()
  withTimeoutOrNull(30_000) {
    while (clock.any { (peer, time) -> (db.clock[peer] ?: 0) < time }) kotlinx.coroutines.delay(10)
  } ?: throw TimedOutWaitingForClockException("clock $clock not reached")
}
