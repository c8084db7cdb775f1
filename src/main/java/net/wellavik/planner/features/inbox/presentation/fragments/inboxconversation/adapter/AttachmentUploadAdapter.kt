/*
 * Shows attachment upload states as fixed-width UploadProgressView rows and replaces the whole
 * list on each update. Tapping a failed row resets that row's state in place and reports its
 * position to onRetryListener. The view's cancel callback reports the position to
 * onCancelListener. The list holds the same AttachmentState objects the caller passed in, so the
 * caller sees the reset failed and progress values.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.features.inbox.InboxDimenRes
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAttachment.AttachmentState
import net.wellavik.planner.features.inbox.presentation.views.UploadProgressView

class AttachmentUploadAdapter(
    private val items: MutableList<AttachmentState> = mutableListOf(),
) : RecyclerView.Adapter<AttachmentUploadViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    var onRetryListener: ((Int) -> Unit)? = null
    var onCancelListener: ((Int) -> Unit)? = null

    /**
     * Copies the given states into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call. notifyDataSetChanged then rebinds every row.
     */
    fun updateItems(items: List<AttachmentState>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AttachmentUploadViewHolder {
        val view =
            UploadProgressView(parent.context).apply {
                val size =
                    this.context.resources.getDimensionPixelOffset(InboxDimenRes.attachmentUploadItemWidth)
                layoutParams = RecyclerView.LayoutParams(size, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        return AttachmentUploadViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AttachmentUploadViewHolder,
        position: Int,
    ) {
        val item = items[position]
        holder.bind(item)
        // Tapping a failed upload resets it and asks for a retry
        holder.itemView.setSafeOnClickListener {
            if (item.failed) {
                // Clearing failed and progress and rebinding before the listener runs makes the
                // row show an empty, non-failed bar right away.
                item.failed = false
                item.progress = 0
                holder.bind(item)
                // Both listeners get the position captured at bind time. It matches the list index
                // because every updateItems call rebinds all rows.
                onRetryListener?.invoke(position)
            }
        }
        (holder.itemView as UploadProgressView).onCancel = {
            onCancelListener?.invoke(position)
        }
    }
}
