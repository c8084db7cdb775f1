/*
 * Renders a conversation as a RecyclerView of mixed rows: date headers, event titles, text
 * bubbles, file bubbles, payment action messages and amount cards. Each ListItem's itemType picks
 * the view type. onCreateViewHolder builds the matching custom view, with spacing taken from a
 * dimension resource. onBindViewHolder fills the row only when the holder and item classes agree.
 * Within this class the list only grows through appendItems, which rebinds everything and can jump
 * to the end. URL and attachment taps go to onMessageUrlClickListener, read when a row is bound,
 * and action-button taps go to onActionClickListener, read when tapped.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import net.wellavik.planner.features.inbox.InboxDimenRes
import net.wellavik.planner.features.inbox.InboxLayoutRes
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AmountMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.DateHeaderItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.FileAttachmentItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ListItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.PaymentMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TextMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TitleItem
import net.wellavik.planner.features.inbox.presentation.views.AmountCardView
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageView
import net.wellavik.planner.ui.viewholders.PlainViewHolder
import net.wellavik.planner.ui.viewholders.dateheader.DateHeaderViewHolder
import net.wellavik.planner.ui.views.messagebubble.EventMessageView
import net.wellavik.planner.ui.views.messagebubble.FileMessageView
import net.wellavik.planner.ui.views.messagebubble.MessageAvatarHolder.AvatarBinder
import net.wellavik.planner.ui.views.messagebubble.MessageFooterHolder.FooterBinder
import net.wellavik.planner.ui.views.messagebubble.accessibility.FileBubbleAccessibility.FileBubbleAccessibilityHelper
import net.wellavik.planner.ui.views.messagebubble.accessibility.TextBubbleAccessibility.TextBubbleAccessibilityHelper
import net.wellavik.planner.ui.views.messagebubble.TextMessageView

class ConversationAdapter(
    private val items: MutableList<ListItem> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These ids must match the itemType values of the ListItems. Any other value falls through to
     * an empty inflated row in onCreateViewHolder.
     */
    companion object {
        const val TYPE_DATE_HEADER = 0
        const val TYPE_NEUTRAL_MESSAGE = 1
        const val TYPE_BUBBLE_MESSAGE = 2
        const val TYPE_FILE_MESSAGE = 3
        const val TYPE_ACTION_MESSAGE = 4
        const val TYPE_AMOUNT = 5
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    var onMessageUrlClickListener: ((url: String) -> Unit)? = null
    var onActionClickListener:
        ((quantity: Int, typeKind: Int, typeName: String, formattedAmount: String) -> Unit)? =
        null

    /**
     * Appends at the end and rebinds every row with notifyDataSetChanged instead of an insert
     * range, so RecyclerView runs no insert animation. The animate flag only decides whether the
     * list then jumps to the last item.
     */
    fun appendItems(
        items: List<ListItem>,
        animate: Boolean = true,
    ) {
        this.items.addAll(items)
        notifyDataSetChanged()
        if (animate) {
            scrollToLastItem()
        }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Throws NoSuchElementException when the list is empty.
     */
    val lastItem: ListItem
        get() = items.last()

    /**
     * Throws NoSuchElementException when no conversation item has isMine false, for example when
     * every message is the user's own.
     */
    val lastVisibleMessage: ConversationItem
        get() {
            val visibles = visibleMessages

            return visibles.last()
        }

    /**
     * Builds a new filtered list on every read and keeps only ConversationItems not marked isMine,
     * in list order.
     */
    val visibleMessages: List<ConversationItem>
        get() =
            items
                .filterIsInstance<ConversationItem>()
                .filter { !it.isMine }

    /**
     * Lazy, so the value is fixed on first read. If it were read before onAttachedToRecyclerView
     * sets recyclerView, it would stay 0 for the adapter's lifetime. The pixel dimension is
     * truncated by toInt.
     */
    val horizontalSpacing: Int by lazy {
        this.recyclerView?.context?.resources?.getDimension(InboxDimenRes.conversationItemSpacing)?.toInt()
            ?: 0
    }
    /**
     * Uses integer division, so an odd spacing rounds down, e.g. 17 gives 8.
     */
    val verticalSpacing: Int by lazy {
        horizontalSpacing / 2
    }

    /**
     * Keeps the RecyclerView for scrollToLastItem and for the lazy spacing values.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_DATE_HEADER -> {
                DateHeaderViewHolder(parent.context)
            }

            TYPE_NEUTRAL_MESSAGE -> {
                val content =
                    EventMessageView(parent.context).apply {
                        // Event rows get no top margin, so each one sits directly under the
                        // previous row's bottom margin.
                        applyMarginLayout(this, true)
                    }
                MessageNeutralViewHolder(content)
            }

            TYPE_BUBBLE_MESSAGE -> {
                val content =
                    TextMessageView(parent.context).apply {
                        applyPaddedLayout(this)
                    }

                MessageBubbleViewHolder(content)
            }

            TYPE_FILE_MESSAGE -> {
                val content =
                    FileMessageView(parent.context).apply {
                        applyPaddedLayout(this)
                    }
                FileMessageViewHolder(content)
            }

            TYPE_ACTION_MESSAGE -> {
                val content =
                    InboxMessageView(parent.context).apply {
                        applyPaddedLayout(this)
                    }
                ActionMessageViewHolder(content)
            }

            TYPE_AMOUNT -> {
                val content =
                    AmountCardView(parent.context).apply {
                        applyMarginLayout(this, false)
                    }
                AmountViewHolder(content)
            }

            else -> {
                // An unknown view type gets an empty inflated row instead of failing during
                // creation.
                val view =
                    LayoutInflater.from(parent.context).inflate(InboxLayoutRes.itemEmpty, parent, false)
                PlainViewHolder(view)
            }
        }

    /**
     * Puts spacing outside the view as margins: horizontal on both sides, vertical below, and
     * vertical above only when noTopMargin is false. With horizontalSpacing 16, event rows get
     * 16,0,16,8 and amount cards get 16,8,16,8.
     */
    fun applyMarginLayout(
        group: ViewGroup,
        noTopMargin: Boolean,
    ) {
        val topMargin = if (noTopMargin) 0 else verticalSpacing
        group.layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(
                    horizontalSpacing,
                    topMargin,
                    horizontalSpacing,
                    verticalSpacing,
                )
            }
    }

    /**
     * Puts spacing inside the view as padding on all four sides. With horizontalSpacing 16 that is
     * 16,8,16,8.
     */
    fun applyPaddedLayout(group: ViewGroup) {
        group.layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        group.setPadding(
            horizontalSpacing,
            verticalSpacing,
            horizontalSpacing,
            verticalSpacing,
        )
        // Lets child content draw into the padding area instead of being clipped at it.
        group.clipToPadding = false
    }

    fun scrollToLastItem() {
        // Does nothing until the adapter is attached, because recyclerView is null before then.
        recyclerView?.scrollToPosition(items.lastIndex)
    }

    private fun bindDateHeader(
        holder: DateHeaderViewHolder,
        item: ListItem,
    ) {
        // Any item that is not a DateHeaderItem passes a null date to setDate.
        val timestamp = (item as? DateHeaderItem)?.timestamp
        holder.setDate(timestamp?.let { Date(it) })
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder and the item must both match. On a mismatch nothing is bound, and the
        // recycled view keeps showing its previous content without an error.
        val item = items[position]
        if (holder is DateHeaderViewHolder) {
            bindDateHeader(holder, item)
        } else if (holder is MessageNeutralViewHolder) {
            if (item is TitleItem) holder.bind(item)
        } else if (holder is MessageBubbleViewHolder) {
            if (item is TextMessageItem) holder.bind(item)
        } else if (holder is FileMessageViewHolder) {
            if (item is FileAttachmentItem) holder.bind(item)
        } else if (holder is ActionMessageViewHolder) {
            if (item is PaymentMessageItem) holder.bind(item)
        } else if (holder is AmountViewHolder) {
            if (item is AmountMessageItem) holder.bind(item)
        }
    }

    internal inner class MessageNeutralViewHolder(itemView: EventMessageView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TitleItem) {
            (itemView as EventMessageView).apply {
                title = item.title
                eventDate = item.subtitle
                guestsCount = item.badgeCount
                // A null description skips the message, so a recycled view keeps the message it
                // showed before.
                item.description?.let { message = it }
            }
        }
    }

    inner class MessageBubbleViewHolder(itemView: TextMessageView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TextMessageItem) {
            (itemView as TextMessageView).apply {
                setUserSender(item.isMine)
                FooterBinder.setTimestamp(this, Date(item.timestamp))
                FooterBinder.setSeenVisible(this, item.isEdited)
                AvatarBinder.bindAvatar(this, item.avatarUrl)
                userOnline = item.isFlagged
                // The listener is copied at bind time, so setting onMessageUrlClickListener later
                // only reaches rows bound after that.
                onMessageUrlClick = onMessageUrlClickListener
                message = item.message
                FooterBinder.setSenderName(this, item.subtitle)
                TextBubbleAccessibilityHelper.describeMessage(
                    this,
                    item.message,
                    item.isMine,
                    item.subtitle,
                    item.timestamp,
                )
            }
        }
    }

    inner class FileMessageViewHolder(itemView: FileMessageView) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: FileAttachmentItem) {
            (itemView as? FileMessageView)?.apply {
                setUserSender(item.isMine)
                FooterBinder.setTimestamp(this, Date(item.timestamp))
                FooterBinder.setSeenVisible(this, item.isDownloadable)
                AvatarBinder.bindAvatar(this, item.avatarUrl)
                userOnline = item.isVisible
                fileName = item.fileName
                FooterBinder.setSenderName(this, item.caption)

                // Attachment taps send attachmentUrl to the same listener used for links inside
                // text messages.
                setAttachmentClickListener(
                    onMessageUrlClickListener,
                    item.attachmentUrl,
                )
                // Reads back the view's fileName property set above, so this call must stay after
                // that assignment.
                FileBubbleAccessibilityHelper.describeFile(
                    this,
                    fileName,
                    item.isMine,
                    item.caption,
                    item.timestamp,
                )
            }
        }
    }

    internal inner class ActionMessageViewHolder(itemView: InboxMessageView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PaymentMessageItem) {
            (itemView as? InboxMessageView)?.apply {
                isUserSender = item.isMine
                FooterBinder.setTimestamp(this, Date(item.timestamp))
                FooterBinder.setSeenVisible(this, item.isEditable)
                AvatarBinder.bindAvatar(this, item.avatarUrl)
                isOnline = item.isHighlighted
                amountMessage = item.amountMessage
                action = item.note
                onMessageUrlClick = onMessageUrlClickListener
                message = item.message
                FooterBinder.setSenderName(this, item.subtitle)
                // The tap maps the item's quantity, itemCount, receiverName and formattedAmount
                // onto the listener's quantity, typeKind, typeName and formattedAmount parameters.
                // The listener is looked up at tap time, but the item is the one captured at bind
                // time.
                onActionButtonClick = {
                    onActionClickListener?.invoke(
                        item.quantity,
                        item.itemCount,
                        item.receiverName,
                        item.formattedAmount,
                    )
                }
                prepareAccessibility(
                    item.amountMessage,
                    item.message,
                    item.timestamp,
                )
            }
        }
    }

    inner class AmountViewHolder(itemView: AmountCardView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: AmountMessageItem) {
            (itemView as? AmountCardView)?.apply {
                amountTitle = item.amountTitle
                amountMessage = item.amountMessage
                applyAccessibility(item.amountMessage, item.amountTitle)
            }
        }
    }
}
