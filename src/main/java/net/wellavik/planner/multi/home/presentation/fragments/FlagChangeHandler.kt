/*
 * Navigates the home fragment back on every flag change, whatever the Boolean value is.
 */
package net.wellavik.planner.multi.home.presentation.fragments

private class FlagChangeHandler(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.navigateBack()
    }
}
