/*
 * Forwards a no-argument call to the fragment's showAttachmentSelectorDialog, so invoking this
 * function opens that dialog.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

internal class AttachmentSelectorReference(
    private val receiver: InboxConversationFragment,
) : () -> Unit {
    fun openAttachmentSelector() {
        receiver.showAttachmentSelectorDialog()
    }

    override fun invoke() {
        openAttachmentSelector()
    }
}
