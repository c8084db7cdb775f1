/*
 * Opens the guest layer dialog only for a back-navigation flag that arrives while deep navigation
 * is at index zero.
 */
package net.wellavik.launcher.presentation.homescreen

internal class BackNavigationHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(isBackNavigation: Boolean) {
        if (isBackNavigation && fragment.deepNavigation.currentIndex == 0) {
            fragment.showGuestLayerDialog()
        }
    }
}
