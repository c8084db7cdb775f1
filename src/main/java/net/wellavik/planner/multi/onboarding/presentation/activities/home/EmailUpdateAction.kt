/*
 * Stores a fixed email, captured at construction, in the onboarding activity's view model each
 * time it is invoked.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

/**
 * Update email action
 */
internal class EmailUpdateAction(
    private val activity: OnBoardingActivity,
    private val email: String,
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.setEmail(email)
    }
}
