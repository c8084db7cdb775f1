package net.wellavik.launcher.presentation.screens.main.viewmodel

import java.util.TimerTask

/**
 * Executes the code in the UI thread
 */
class TrackEventTask(
    private val viewModel: MainViewModel,
    private val event: String,
    private val key: String,
    private val value: String
) : TimerTask() {
    override fun run() {
        // TimerTask runs on the Timer's own thread, so tracking is moved onto the host activity's
        // UI thread.
        viewModel.mainView.hostActivity.runOnUiThread {
            trackEventOnUi(viewModel, event, key, value)
        }
    }

    companion object {
        /**
         * On UI thread track an event with the value passed.
         *
         * @param viewModel the instance of the MainViewModel.
         */
        fun trackEventOnUi(viewModel: MainViewModel, event: String, key: String, value: String) {
            // Sends one pair, e.g. key "screen" and value "home" give mapOf("screen" to "home").
            viewModel.analyticsUtils.track(event, mapOf(key to value))
        }
    }
}
