// Stand-in for fleet's vector clock (fleet.util): the clock of each peer, in the form sent over RPC.
package fleet.util

import kotlinx.serialization.Serializable

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)
