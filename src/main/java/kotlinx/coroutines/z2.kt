/*
 * Coroutine context element carrying one mutable boolean flag, b, found in a context through its
 * companion key a.
 */
package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class z2 : AbstractCoroutineContextElement(a) {

    @JvmField
    var b = false

    companion object a : CoroutineContext.Key<z2>
}
