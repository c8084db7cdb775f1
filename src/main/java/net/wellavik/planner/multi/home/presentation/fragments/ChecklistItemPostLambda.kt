/*
 * Posts the checklist's button URL as a one-shot subtitle event on the fragment's view model, but
 * only while the lazy flag is set.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class ChecklistItemPostLambda(
    private val homeFragment: HomeFragment,
    private val checklist: ChecklistEntity
): () -> Unit {

    override fun invoke() {
        // A flag that is null or false counts as not set, so nothing is posted.
        if (homeFragment.mvvmViewModel.lazyFlag.value == true) {
            homeFragment.mvvmViewModel.subtitleEvent.postValue(ConsumableEvent(checklist.buttonUrl))
        }
    }
}
