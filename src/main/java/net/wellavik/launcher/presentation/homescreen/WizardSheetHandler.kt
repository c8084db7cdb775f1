/*
 * Shows the wizard sheet for a section only while the home screen is deep navigation's current
 * screen, then sends a creation tracking call. The sheet receives a WizardSheetCloseHandler, so
 * its close flag reaches the view model.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.planner.ui.fragments.wizardsheet.WizardSheetFragment
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection

internal class WizardSheetHandler(
    private val fragment: HomeScreenFragment
) : (WizardSheetSection?) -> Unit {
    override fun invoke(input: WizardSheetSection?) {
        if (fragment.deepNavigation.getCurrentScreen() == fragment) {
            // A null input, null group or null items all count as having no items, because the
            // check compares against true.
            val hasItems = input?.group?.items?.isNotEmpty() == true
            // Without items the sheet is only shown when there is a title to display.
            if (!hasItems) {
                val title = input?.title
                if (title.isNullOrEmpty()) {
                    return
                }
            }
            // A null section never gets here, because it has no title and returns above.
            WizardSheetFragment.newInstance(input, WizardSheetCloseHandler(fragment))
                .show(fragment.childFragmentManager, WizardSheetFragment::class.java.simpleName)
            fragment.analyticsUtils.trackInWebView(
                "ga_trackEventAll('Wedding Website', 'a-click', 'd-mobile_app+s-home_layer+o-creation+native', 0, 1);"
            )
        }
    }
}
