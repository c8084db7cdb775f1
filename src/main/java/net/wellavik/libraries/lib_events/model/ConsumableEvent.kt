/*
 * Wraps a value so the first consume call receives it and later calls skip; getContent reads it
 * anytime.
 */
package net.wellavik.libraries.lib_events.model

open class ConsumableEvent<out T>(private val content: T) {
    private var handled = false

    fun consume(consumer: (T) -> Unit) {
        if (!handled) {
            handled = true
            consumer(content)
        }
    }

    fun getContent(): T = content

}
