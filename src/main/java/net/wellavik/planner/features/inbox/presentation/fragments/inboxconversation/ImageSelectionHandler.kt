/*
 * Opens the image picker's source dialog for the fragment's activity. The Intent handed to invoke
 * is passed along but never read.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.Intent

internal class ImageSelectionHandler(
    private val fragment: InboxConversationFragment,
) : (Intent) -> Unit {
    fun pickImageFromIntent(
        intent: Intent,
    ) {
        fragment.imagePicker.showImageSourceDialog(fragment.activity)
    }

    override fun invoke(intent: Intent) = pickImageFromIntent(intent)
}
