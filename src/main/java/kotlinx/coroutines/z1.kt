/*
 * Extension on n<*> that wraps the given Future with k and passes it to c.
 */
@file:JvmName("z1")

package kotlinx.coroutines

import java.util.concurrent.Future

internal fun n<*>.a(future: Future<*>) {
    c(k(future))
}
