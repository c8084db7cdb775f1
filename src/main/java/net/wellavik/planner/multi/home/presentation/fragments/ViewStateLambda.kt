/*
 * Passes each view action to the fragment's handler on its binding; after a dismissal it also
 * scrolls the list back to the last touched position.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.base.mvvm.ViewAction

class ViewStateLambda(private val homeFragment: HomeFragment) : (ViewAction) -> Unit {
    override fun invoke(state: ViewAction) {
        homeFragment.binding?.let { with(homeFragment) { it.handleViewAction(state) } }
        // Both steps are skipped when the binding is null.
        if (state is ViewAction.Dismissed) {
            homeFragment.binding?.recyclerView?.let { rv -> rv.scrollToPosition(homeFragment.touchedPosition) }
        }
    }
}
