/*
 * Observer that passes each ViewAction it receives to the fragment's handleViewState.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.launcher.presentation.base.mvvm.ViewAction

class StateObserver(private val fragment: HomeScreenFragment): (ViewAction) -> Unit {
    override fun invoke(state: ViewAction) {
        fragment.handleViewState(state)
    }
}
