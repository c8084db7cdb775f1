/*
 * A message bubble view that inflates its own layout on first use and exposes properties that
 * write straight into the bound widgets. The avatar and footer bindings come from the same lazy
 * inflation, so the holder interfaces work on this view's layout. Setting isUserSender changes the
 * card color, the elevation, the body text color and the footer color together. The init block
 * sets it to false, so a new view starts with the receiver look. Set onMessageUrlClick before
 * message, because the message setter passes along the callback held at that moment.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.classes.helpers.html.HtmlHttpImageGetter
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.features.inbox.InboxColorRes
import net.wellavik.planner.features.inbox.InboxDimenRes
import net.wellavik.planner.features.inbox.databinding.InboxDetailBinding
import net.wellavik.planner.features.inbox.presentation.views.accessibility.MessageAccessibility
import net.wellavik.planner.ui.databinding.LinearTextBinding
import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding
import net.wellavik.planner.ui.views.messagebubble.MessageAvatarHolder
import net.wellavik.planner.ui.views.messagebubble.MessageFooterHolder

internal class InboxMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MessageAvatarHolder, MessageFooterHolder, MessageAccessibility {

    /**
     * The view itself is passed as the parent, so the layout is added to this view. The first
     * access does the inflation, and the init block triggers that access through isUserSender.
     */
    val binding: InboxDetailBinding by lazy {
        InboxDetailBinding.inflate(LayoutInflater.from(context), this)
    }
    override val avatarBinding: ShapeableAvatarBinding by lazy { binding.itemSection }
    override val footerBinding: LinearTextBinding by lazy { binding.itemFooter }

    var onMessageUrlClick: ((url: String) -> Unit)? = null
    /**
     * Whether accessibility is on is checked only once, when the callback is assigned. The
     * listener goes on the card or on the button based on that check, and later changes to the
     * setting do not move it.
     */
    var onActionButtonClick: (() -> Unit)? = null
        set(value) {
            value?.also {
                // With accessibility enabled the whole bubble takes the click instead of the button
                if (binding.root.context?.isAccessibilityEnabled == true) {
                    binding.cardView.setSafeOnClickListener { value.invoke() }
                } else {
                    binding.actionButton.setSafeOnClickListener { value.invoke() }
                }
            }
            field = value
        }

    /**
     * The getter always returns a non-null string, which is the button's current text, even while
     * the button is hidden.
     */
    var action: String?
        get() = binding.actionButton.text.toString()
        set(value) {
            binding.actionButton.text = value
            // A null action hides the button. Any non-null action, including an empty string,
            // shows it.
            binding.actionButton.visibleOrGone(value != null)
        }

    var amountMessage: String
        get() = binding.descriptionText.text.toString()
        set(value) {
            binding.descriptionText.setText(value)
        }

    var message: String
        get() = binding.bodyText.text.toString()
        set(value) {
            // The value is rendered as HTML, with images fetched over HTTP and link taps sent to
            // the URL callback. The getter then returns the rendered text, not the HTML source.
            binding.bodyText.setHtml(
                value,
                HtmlHttpImageGetter(binding.bodyText),
                onMessageUrlClick
            )
        }

    override var isOnline: Boolean = false
        set(value) {
            // The online state is applied to the views before the new value is stored in the
            // field.
            setOnlineState(value)
            return field.let { field = value }
        }

    var isUserSender: Boolean = false
        set(value) {
            binding.cardView.context.also { context ->
                binding.cardView.setCardBackgroundColor(
                    context.color(if (value) InboxColorRes.senderBubble else InboxColorRes.receiverBubble)
                )
                // Sender bubbles lie flat, and receiver bubbles are raised by the elevation
                // dimension.
                binding.cardView.elevation =
                    if (value) 0F else context.resources.getDimension(InboxDimenRes.bubbleElevation)
            }
            context.also { context ->
                binding.bodyText.setTextColor(
                    context.color(if (value) InboxColorRes.receiverBubble else InboxColorRes.receiverText)
                )
            }
            setFooterColor(value)
            return field.let { field = value }
        }

    init {
        isUserSender = false
    }
}
