// Stand-in for fleet's kernel (fleet.kernel): the transactor of the coroutine, a context element.
package fleet.kernel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}
