/*
 * Toggle callback that navigates the fragment back, then hides its user menu, ignoring the flag.
 */
package net.wellavik.launcher.presentation.homescreen

class RefreshOnToggle(private val fragment: HomeScreenFragment): (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        with(fragment) {
            navigateBack()
            hideUserMenu()
        }
    }
}
