package net.wellavik.launcher.presentation.screens.main

class ViewModelResultForwarder(
    private val activity: MainActivity
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        // Any result, including null, collapses the panel.
        activity.viewModel.collapsePanel()
    }
}
