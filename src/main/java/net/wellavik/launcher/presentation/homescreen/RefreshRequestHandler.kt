/*
 * Each call makes the home screen fragment navigate back and does nothing else.
 */
package net.wellavik.launcher.presentation.homescreen

internal class RefreshRequestHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldRefresh: Boolean) {
        fragment.navigateBack()
    }
}
