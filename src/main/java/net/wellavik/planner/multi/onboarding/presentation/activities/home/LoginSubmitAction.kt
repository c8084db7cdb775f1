/*
 * Submits a login through the view model. The email and password are read from the given LoginView
 * when the action is invoked, not when it is built.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import net.wellavik.planner.multi.onboarding.presentation.views.LoginView

/**
 * View action for when login is submitted
 */
internal class LoginSubmitAction(
    private val activity: OnBoardingActivity,
    private val view: LoginView,
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.login(view.email, view.password)
    }
}
