package net.wellavik.launcher.presentation.screens.main

/**
 * Forwards login data to the given callback.
 */
class LoginDataCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * Passes loginData straight through with no validation or change.
     */
    override fun invoke(loginData: String) {
        callback.invoke(loginData)
    }
}
