/*
 * Ignores the granted flag and always starts camera capture through the fragment's image picker,
 * passing the fragment's activity.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

internal class GalleryPermissionHandler(
    private val fragment: InboxConversationFragment,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        fragment.imagePicker.startCameraCapture(fragment.activity)
    }
}
