/*
 * A boolean callback that discards its argument; IGNORE is a single shared instance for callers
 * that need no result.
 */
package net.wellavik.launcher.presentation.homescreen

internal class NoOpBooleanHandler : (Boolean) -> Unit {

    override fun invoke(result: Boolean) = Unit

    companion object {
        val IGNORE = NoOpBooleanHandler()
    }
}
