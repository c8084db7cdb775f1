/*
 * Declares a timer that is started, polled for expiry, then stopped.
 */
package net.wellavik.launcher.utils

internal interface IdleTimer {
    fun start()
    fun isTimedOut(): Boolean
    fun stop()
}
