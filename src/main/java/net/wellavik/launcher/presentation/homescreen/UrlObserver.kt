/*
 * Observer that pairs each URL with the alert area id and posts the pair as a one-shot event on
 * covidLayerState.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.libraries.lib_events.model.ConsumableEvent

class UrlObserver(private val fragment: HomeScreenFragment): (String) -> Unit {
    override fun invoke(url: String) {
        with(fragment) {
            // Runs only when resetCountdown is exactly false, so a null or true value drops the
            // URL.
            if (viewModel.state.resetCountdown().value == false) {
                // A null area id becomes 0.
                val alertAreaId = viewModel.state.alertAreaId().value ?: 0
                viewModel.state.covidLayerState.value = ConsumableEvent(Pair(url, alertAreaId))
            }
        }
    }
}
