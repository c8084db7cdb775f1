package net.wellavik.launcher.presentation.screens.main

/**
 * Passes the received string on to the activity.
 */
class TextResultHandler(private val activity: MainActivity) : (String?) -> Unit {
    /**
     * A null value is forwarded unchanged. Nothing is filtered here.
     */
    override fun invoke(url: String?) {
        url?.let { activity.handleUrl(it) }
    }
}
