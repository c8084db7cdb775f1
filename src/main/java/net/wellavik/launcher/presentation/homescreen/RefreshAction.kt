/*
 * No-argument callback that makes the fragment navigate back.
 */
package net.wellavik.launcher.presentation.homescreen

class RefreshAction(private val fragment: HomeScreenFragment) : () -> Unit
{
    override fun invoke() {
        fragment.navigateBack()
    }
}
