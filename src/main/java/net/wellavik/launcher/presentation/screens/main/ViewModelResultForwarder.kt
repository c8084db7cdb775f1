package net.wellavik.launcher.presentation.screens.main

class ViewModelResultForwarder(
    private val activity: MainActivity
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        // Any result, including null, starts the contacts import.
        activity.viewModel.importContacts()
    }
}
