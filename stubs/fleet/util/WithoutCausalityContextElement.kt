// Stand-in for fleet's coroutine context element (fleet.util): calls made under it carry no causality.
package fleet.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement) {
  companion object Key : CoroutineContext.Key<WithoutCausalityContextElement>
}
