/*
 * Forwards a Lifecycle's ON_START to Callback.onForeground and its ON_STOP to onBackground once
 * this observer is added to that Lifecycle.
 */
package net.wellavik.launcher.presentation.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ForegroundBackgroundListener(val listener: Callback) : LifecycleObserver {
    interface Callback {
        fun onForeground()
        fun onBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startSomething() { listener.onForeground() }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopSomething() { listener.onBackground() }
}
