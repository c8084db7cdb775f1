/*
 * Callback that the error view calls when the user taps retry.
 */
package net.wellavik.planner.ui.views.connectionerror

interface RetryListener {
    fun onRetry()
}
