// Stand-in for fleet's kernel rebase (fleet.kernel.rebase): the client's clock as the database has it.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock

class ClientClock(private val clock: Map<String, Long>) {
  fun compressed(): CompressedVectorClock? = if (clock.isEmpty()) null else CompressedVectorClock(clock)
}

fun DB.getClientClock(): ClientClock? = ClientClock(clock)
