/*
 * Reports a timeout once 300000 ms (five minutes) have passed since start. A one-shot TimerTask
 * runs on the Timer's background thread and sets a volatile flag, which isTimedOut can read from
 * any thread.
 */
package net.wellavik.launcher.utils

import java.util.Timer
import java.util.TimerTask

internal class TimeoutTimer : IdleTimer {

    companion object {
        private const val MAX_TIME_MILLIS = 300000L
    }

    @Suppress("ktlint:standard:backing-property-naming")
    @Volatile
    private var _timedOut: Boolean = false

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    override fun start() {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                timedOut = true
            }
        }
        timer?.schedule(timerTask, MAX_TIME_MILLIS)
    }

    override fun stop() {
        timerTask?.cancel()
        timer?.cancel()
        // Cleared after cancelling, so a stopped timer reads as not timed out.
        timedOut = false
    }

    override fun isTimedOut() = timedOut

    private var timedOut: Boolean
        get() = _timedOut
        set(value) {
            _timedOut = value
        }
}
