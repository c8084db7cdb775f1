package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.Intent

/**
 * invoke and startActivityFromIntent both pass the intent to onCropImage with the fragment's
 * activity.
 */
internal class IntentLauncher(
    private val fragment: InboxConversationFragment,
) : (Intent) -> Unit {
    fun startActivityFromIntent(intent: Intent) {
        fragment.imagePicker.onCropImage(fragment.activity, intent)
    }

    override fun invoke(intent: Intent) = startActivityFromIntent(intent)
}
