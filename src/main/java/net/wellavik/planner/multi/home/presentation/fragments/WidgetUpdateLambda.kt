/*
 * Ignores its argument and launches confetti with the binding's confetti view, the user's login
 * state and user id, and the fragment's preferences provider.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.widget.ConfettiLauncher

class WidgetUpdateLambda(
    private val homeFragment: HomeFragment,
    private val homeScreenViewModel: HomeScreenAndroidViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // When the binding is missing, a null view is passed.
        ConfettiLauncher.showConfetti(
            homeFragment.binding?.konfettiView,
            homeScreenViewModel.userProvider.user.isLogged,
            homeScreenViewModel.userProvider.user.userId,
            homeFragment.preferencesProvider
        )
    }
}
