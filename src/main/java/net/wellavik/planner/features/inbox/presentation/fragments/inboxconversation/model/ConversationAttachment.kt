package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import java.io.File

/**
 * A file picked for the next message and its upload state (progress in percent, the server's id once uploaded).
 */
class ConversationAttachment(val file: File, var state: AttachmentState) {
    class AttachmentState(val file: File) {
        var progress: Int = 0
        var id: String? = null
        var failed: Boolean = false
        val isUploaded: Boolean
            get() = progress >= 100
    }
}
