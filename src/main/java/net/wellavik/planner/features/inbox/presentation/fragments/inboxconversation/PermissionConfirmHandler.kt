package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

internal class PermissionConfirmHandler(
    private val fragment: InboxConversationFragment,
) : (Boolean) -> Unit {
    /**
     * A denial does nothing. Only a grant reaches dismissWebViewDialog.
     */
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.dismissWebViewDialog()
        }
    }
}
