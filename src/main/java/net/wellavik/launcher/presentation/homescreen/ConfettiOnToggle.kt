/*
 * Toggle callback that launches confetti through ConfettiLauncher, passing the fragment's
 * KonfettiView, login state, user id and preferences. The boolean argument is not used.
 */
package net.wellavik.launcher.presentation.homescreen

import nl.dionsegijn.konfetti.KonfettiView

import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.homescreen.widget.ConfettiLauncher

class ConfettiOnToggle(private val fragment: HomeScreenFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The view argument is null whenever the fragment has no view.
        ConfettiLauncher.showConfetti(
            fragment.view?.findViewById<KonfettiView>(R.id.konfettiView),
            fragment.userProvider.user.isLogged,
            fragment.userProvider.user.userId,
            fragment.preferencesProvider
        )
    }
}
