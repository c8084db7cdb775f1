/*
 * Cancels the wrapped Future without interrupting a running task whenever f is called.
 */
package kotlinx.coroutines

import java.util.concurrent.Future

internal class z0(
    @JvmField val a: Future<*>
) : a1 {
    override fun f() {
        a.cancel(false)
    }

    override fun toString() = "DisposableFutureHandle[$a]"
}
