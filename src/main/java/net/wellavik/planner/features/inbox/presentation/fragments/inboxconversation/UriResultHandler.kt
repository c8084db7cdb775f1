/*
 * Takes the cropped image Uri out of the result intent, then has the image picker compress it to a
 * file with the fragment's activity.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.Intent

internal class UriResultHandler(
    private val fragment: InboxConversationFragment,
) : (Intent) -> Unit {
    fun handlePickedUri(intent: Intent) {
        val uri = fragment.imagePicker.getCroppedImageUri(intent)
        fragment.imagePicker.compressUriToFile(fragment.activity, uri)
    }

    override fun invoke(intent: Intent) = handlePickedUri(intent)
}
