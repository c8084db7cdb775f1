/*
 * Toggle callback that scrolls the home controller to the top, ignoring the flag.
 */
package net.wellavik.launcher.presentation.homescreen

class ResetOnToggle(private val fragment: HomeScreenFragment): (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        fragment.homeController?.scrollToTop()
    }
}
