/*
 * Delegates straight to the activity's showNextStep, with no loading or tracking changes.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

internal class ShowNextStepAction(private val activity: OnBoardingActivity) : () -> Unit {
    override fun invoke() {
        activity.showNextStep()
    }
}
