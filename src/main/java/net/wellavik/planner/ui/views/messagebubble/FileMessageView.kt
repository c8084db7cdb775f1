/*
 * A chat bubble for a file attachment whose card moves to the end or the start, and changes
 * colour, depending on whether the logged user sent it. The bindings are lazy, but init calls
 * setUserSender, so the layout is inflated and styled during construction. The header and footer
 * sub-bindings are exposed for the avatar and footer holder interfaces, and userOnline feeds both
 * setOnlineState and isOnline. Callers set fileName, the sender flag and the click listener after
 * construction.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.databinding.CardIncludeBinding
import net.wellavik.planner.ui.databinding.LinearTextBinding
import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding
import net.wellavik.planner.ui.views.messagebubble.accessibility.FileBubbleAccessibility

/**
 * File message view
 */
class FileMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    MessageAvatarHolder,
    MessageFooterHolder,
    FileBubbleAccessibility {

    private val bindingLazy: CardIncludeBinding by lazy { CardIncludeBinding.inflate(LayoutInflater.from(context), this) }
    private val avatarBindingLazy: ShapeableAvatarBinding by lazy { bindingLazy.header }
    private val footerBindingLazy: LinearTextBinding by lazy { bindingLazy.footer }

    val binding: CardIncludeBinding
        get() = bindingLazy
    override val avatarBinding: ShapeableAvatarBinding
        get() = avatarBindingLazy
    override val footerBinding: LinearTextBinding
        get() = footerBindingLazy
    /**
     * This is derived from userOnline, so it reads the stored flag rather than any view state.
     */
    override val isOnline: Boolean
        get() = userOnline

    var fileName: String
        get() = bindingLazy.name.text.toString()
        set(value) {
            bindingLazy.name.text = value
        }

    var userOnline: Boolean = false
        set(value) {
            // This runs before field is assigned, so isOnline still returns the previous value
            // while setOnlineState executes.
            setOnlineState(value)
            field = value
        }

    private var userSender = false

    init {
        setUserSender(false)
        // The underline flag is ORed in so that the paint's existing flags are kept.
        binding.name.paintFlags = binding.name.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Sets a click listener on the bubble that passes [attachmentUrl] to [onAttachmentClick].
     * @param onAttachmentClick Attachment listener
     * @param attachmentUrl Attachment url to use as receiver parameter
     */
    fun setAttachmentClickListener(onAttachmentClick: ((String) -> Unit)?, attachmentUrl: String) {
        // Each call replaces the earlier listener, and the url is captured now; a null handler
        // makes clicks do nothing.
        bindingLazy.card.setSafeOnClickListener {
            onAttachmentClick?.invoke(attachmentUrl)
        }
    }

    /**
     * Set the message sender
     * If the message was sent by the logged user,
     * the bubble, the footer bubble, the thumbnail and the file name change their colors
     * @param isSender should be true if the message has been sent by the logged user
     */
    fun setUserSender(isSender: Boolean) {
        val currentBinding = binding
        currentBinding.card.let { bubble ->
            ConstraintSet().also {
                // Cloning copies the current constraints, so only the bias changes. A bias of 1.0
                // pushes the card to the end and 0.0 to the start, and it takes effect only when
                // the card is constrained on both horizontal sides.
                it.clone(this)
                it.setHorizontalBias(bubble.id, if (isSender) 1.0f else 0.0f)
                it.applyTo(this)
            }
            bubble.setCardBackgroundColor(bubble.context.color(if (isSender) ColorResources.senderBubble else ColorResources.neutralBubble))
            // Sent bubbles lie flat, while received ones get the cardElevation dimension.
            bubble.elevation = if (isSender) 0f else bubble.context.resources.getDimension(DimenResources.cardElevation)
        }
        currentBinding.frame.let { footerBubble ->
            footerBubble.setCardBackgroundColor(context.color(if (isSender) ColorResources.senderFooterBubble else ColorResources.neutralFooterBubble))
        }
        currentBinding.thumbnail.let { thumbnail ->
            thumbnail.setColorFilter(context.color(if (isSender) ColorResources.senderBubble else ColorResources.neutralIcon))
        }
        // Sent file names reuse the neutral bubble colour as their text colour, while received
        // ones use the standard text colour.
        currentBinding.name.let { title ->
            title.setTextColor(context.color(if (isSender) ColorResources.neutralBubble else ColorResources.textColor))
        }
        setFooterColor(isSender)
        userSender = isSender
    }
}
