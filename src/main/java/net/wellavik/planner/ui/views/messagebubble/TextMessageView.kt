/*
 * A chat bubble for an HTML text message that aligns and colours itself by the sender flag, the
 * same way the file bubble does. init applies the received-message look, which inflates the lazy
 * layout during construction. message renders HTML with remote images and link clicks, and
 * userOnline drives setOnlineState and isOnline for the holder interfaces.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bravatec.android.lib.android.classes.helpers.html.HtmlHttpImageGetter
import com.bravatec.android.lib.android.extensions.color
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.databinding.HtmlCardBinding
import net.wellavik.planner.ui.databinding.LinearTextBinding
import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding
import net.wellavik.planner.ui.views.messagebubble.accessibility.TextBubbleAccessibility

/**
 * Text message view
 */
class TextMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    MessageAvatarHolder,
    MessageFooterHolder,
    TextBubbleAccessibility {

    private val bindingLazy: HtmlCardBinding by lazy { HtmlCardBinding.inflate(LayoutInflater.from(context), this) }
    private val avatarBindingLazy: ShapeableAvatarBinding by lazy { bindingLazy.header }
    private val footerBindingLazy: LinearTextBinding by lazy { bindingLazy.footer }

    val binding: HtmlCardBinding
        get() = bindingLazy
    override val avatarBinding: ShapeableAvatarBinding
        get() = avatarBindingLazy
    override val footerBinding: LinearTextBinding
        get() = footerBindingLazy
    override val isOnline: Boolean
        get() = userOnline

    /**
     * The getter reads back the view's displayed text, not the HTML source given to the setter.
     */
    var message: String
        get() = binding.body.text.toString()
        set(value) {
            // onMessageUrlClick is read at the moment message is set, so it must be assigned
            // first; reassigning it later is not passed to text already set.
            binding.body.setHtml(value, HtmlHttpImageGetter(binding.body), onMessageUrlClick)
        }

    var onMessageUrlClick: ((String) -> Unit)? = null

    var userOnline: Boolean = false
        set(value) {
            // setOnlineState runs before field updates, so isOnline reports the old state during
            // that call.
            setOnlineState(value)
            field = value
        }

    private var userSender = false

    init {
        setUserSender(false)
    }

    /**
     * Set the message sender
     * If the message was sent by the logged user,
     * the bubble and the message text change their colors
     * @param isSender should be true if the message has been sent by the logged user
     */
    fun setUserSender(isSender: Boolean) {
        binding.card.let { bubble ->
            ConstraintSet().also {
                it.clone(this)
                // The clone keeps the existing constraints; a bias of 1.0 places the card at the
                // end for sent messages and 0.0 places it at the start for received ones.
                it.setHorizontalBias(bubble.id, if (isSender) 1.0f else 0.0f)
                it.applyTo(this)
            }
            bubble.setCardBackgroundColor(bubble.context.color(if (isSender) ColorResources.senderBubble else ColorResources.neutralBubble))
            bubble.elevation = if (isSender) 0f else bubble.context.resources.getDimension(DimenResources.cardElevation)
        }
        // Sent message text reuses the neutral bubble colour, while received text uses the
        // standard text colour.
        binding.body.let { title ->
            title.setTextColor(context.color(if (isSender) ColorResources.neutralBubble else ColorResources.textColor))
        }
        setFooterColor(isSender)
        userSender = isSender
    }
}
