package net.wellavik.launcher.presentation.screens.main.viewmodel

/**
 * Sets the received user agent on the settings of the user provider.
 */
class UserAgentSetter(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(userAgent: String) {
        // Any string, including an empty one, is set without checks.
        viewModel.userSession.user.userAgent = userAgent
    }
}
