/*
 * Shows the wizard sheet for a section only while the home fragment is the current screen, and
 * then tracks a creation event in the web view.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.planner.ui.fragments.wizardsheet.WizardSheetFragment
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection

class WizardSheetLambda(
    private val homeFragment: HomeFragment
) : (WizardSheetSection?) -> Unit {
    override fun invoke(wsSection: WizardSheetSection?) {
        if (homeFragment.deepNavigation.getCurrentScreen() == homeFragment) {
            // The sheet is shown if the group has items or the link URL is non-empty; a null
            // section or URL counts as length 0, so the result is false.
            val shouldShow = !wsSection?.group?.items.isNullOrEmpty()
                    || (wsSection?.link?.url?.length ?: 0 > 0)
            if (shouldShow) {
                // The sheet is given a WebViewTrackingLambda so that closing it is tracked.
                WizardSheetFragment.newInstance(wsSection, WebViewTrackingLambda(homeFragment)).show(homeFragment.childFragmentManager, WizardSheetFragment::class.java.simpleName)
                homeFragment.analyticsUtils.trackInWebView("ga_trackEventAll('Wedding Website', 'a-click', 'd-mobile_app+s-home_layer+o-creation+native', 0, 1);")
            }
        }
    }
}
