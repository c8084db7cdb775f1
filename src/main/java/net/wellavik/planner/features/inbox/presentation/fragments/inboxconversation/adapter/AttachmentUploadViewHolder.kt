package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAttachment.AttachmentState
import net.wellavik.planner.features.inbox.presentation.views.UploadProgressView

class AttachmentUploadViewHolder(itemView: UploadProgressView) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: AttachmentState) {
        val progressView = itemView as UploadProgressView
        progressView.fileName = item.file.name
        // Progress is capped at 99 until the upload has a result
        val percent = if (item.id == null) 99 else 100
        // With progress 100 and no id the bar shows 99. Once the id is set, it shows
        // min(100, progress).
        progressView.progress = percent.coerceAtMost(item.progress)
        progressView.failure = item.failed
    }
}
