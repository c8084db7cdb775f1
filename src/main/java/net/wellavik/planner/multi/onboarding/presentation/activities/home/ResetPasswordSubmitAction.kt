package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep1View

/**
 * View action that submits the email entered in the register step 1 view
 */
internal class ResetPasswordSubmitAction(
    private val activity: OnBoardingActivity,
    private val view: RegisterStep1View
) : Function0<Unit> {

    override fun invoke() {
        // The email comes from the register step 1 view and is read at submit time rather than at
        // construction.
        activity.viewModel.validateEmail(view.email)
    }
}
