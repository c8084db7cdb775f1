/*
 * Boolean callback that shows a happy moment when the happy-moments flag is on.
 */
package net.wellavik.launcher.presentation.screens.main

class AddGuestPromptListener(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        // The done value is never read; when the flag is off, takeIf yields null and nothing is
        // shown.
        activity.happyMomentTracker.takeIf { activity.featureFlags.isHappyMomentsEnabled() }?.showHappyMoment {
            activity.analyticsUtils.trackInWebView("ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review+i-add_guest+native', 0, 1);")
        }
    }
}
