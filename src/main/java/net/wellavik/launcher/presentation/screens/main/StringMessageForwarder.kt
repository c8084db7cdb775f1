/*
 * Passes every received string to the activity's handleUrl.
 */
package net.wellavik.launcher.presentation.screens.main

class StringMessageForwarder(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(message: String) = activity.handleUrl(message)
}
