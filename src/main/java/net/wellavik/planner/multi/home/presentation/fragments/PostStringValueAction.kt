/*
 * Copies the current browse-to value into a one-shot title event on the fragment's view model; if
 * that value is null, nothing is set.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class PostStringValueAction(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val homeFragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        homeScreenViewModel.browseTo().value?.let { text ->
            homeFragment.mvvmViewModel.titleEvent.value = ConsumableEvent(text)
        }
    }
}
