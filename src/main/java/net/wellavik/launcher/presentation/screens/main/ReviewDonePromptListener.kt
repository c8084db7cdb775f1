/*
 * Boolean callback that, with the happy-moments flag on, shows a happy moment whose block logs a
 * review event.
 */
package net.wellavik.launcher.presentation.screens.main

class ReviewDonePromptListener(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        // done is unused; when the flag is off, takeIf gives null and the call is skipped.
        activity.happyMomentTracker.takeIf { activity.featureFlags.isHappyMomentsEnabled() }?.showHappyMoment {
            activity.analyticsUtils.trackInWebView("ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review+i-done_task+native', 0, 1);")
        }
    }
}
