/*
 * Names the login, two-step password reset and two-step registration views.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

enum class OnBoardingScreen {
    LOGIN_VIEW,
    RESET_PASSWORD_VIEW_STEP_1,
    RESET_PASSWORD_VIEW_STEP_2,
    REGISTER_VIEW_STEP_1,
    REGISTER_VIEW_STEP_2
}
