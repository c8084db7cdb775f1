/*
 * Counts down to, or up from, a target date: once per second an RxJava interval calls
 * computeState, which splits the time gap into days, hours, minutes and seconds, picks a
 * HomeScreenState and reports it through onPhaseChanged before onTick receives the CountDown.
 * start swaps in a new date and listener and replaces any running interval. stop clears the date
 * and disposes the interval. Listener calls arrive on an Rx background thread.
 */
package net.wellavik.launcher.presentation.homescreen

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CountdownTimer {
    private var subscription: Disposable = Disposables.empty()
    private var targetDate: Calendar? = null
    private var listener: CountdownListener? = null

    fun start(date: Calendar?, onCountDownListener: CountdownListener) {
        targetDate = date
        listener = onCountDownListener

        // Disposing first makes a second start replace the running ticker instead of adding
        // another; the first tick comes one second after start.
        subscription.dispose()
        subscription =
            Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { listener?.onTick(computeState()) },
                    { Timber.d(it) },
                )
    }

    fun stop() {
        targetDate = null
        subscription.dispose()
    }

    private fun computeState(): CountDown {
        val startDate = targetDate
        // Without a target date an all-zero countdown is reported
        if (startDate == null) {
            val state = HomeScreenState.Loaded
            notifyPhase(state)
            return CountDown(0, 0, 0, 0, state)
        }

        val today = Calendar.getInstance()
        // The gap is never negative. If TimeUnits holds 24 and 60, a gap of 93,784,000 ms gives 1
        // day, 26 % 24 = 2 hours, 1563 % 60 = 3 minutes and 93784 % 60 = 4 seconds.
        val diff =
            if (today.before(startDate)) {
                startDate.timeInMillis - today.timeInMillis
            } else {
                today.timeInMillis - startDate.timeInMillis
            }
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff) % TimeUnits.hoursPerDay
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnits.minutesPerHour
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnits.secondsPerMinute

        // Any gap under one day picks Failed, whichever side of the date today is; only then does
        // the direction choose between Loaded and Empty.
        val state =
            when {
                days == 0L -> HomeScreenState.Failed
                today.before(startDate) -> HomeScreenState.Loaded
                else -> HomeScreenState.Empty
            }
        notifyPhase(state)
        return CountDown(days, hours, minutes, seconds, state)
    }

    private fun notifyPhase(state: HomeScreenState) {
        listener?.onPhaseChanged(state)
    }

    interface CountdownListener {
        fun onTick(countDown: CountDown)

        fun onPhaseChanged(phase: HomeScreenState)
    }
}
