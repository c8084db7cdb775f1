package net.wellavik.launcher.presentation.screens.main

/**
 * Opens the Init Planner tool when the received flag is true.
 */
class InitPlannerLauncher(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isUserAuthenticated: Boolean) {
        if (isUserAuthenticated) {
            // An unauthenticated call does nothing. The path is appended directly to
            // mobileBaseUrl.
            activity.openWebUrl(activity.environmentUrls.mobileBaseUrl + "/tools/InitPlanner")
        }
    }
}
