/*
 * A header with a tappable title and icon that starts a new message, plus a subtitle showing a
 * message count. Assigning actionState runs one of three routines that make the action enabled,
 * disabled or hidden. Assigning numMessages clamps the count and formats the plural subtitle.
 * Title clicks go to the optional onNewMessageClick callback.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import kotlin.math.max
import net.wellavik.planner.features.inbox.InboxColorRes
import net.wellavik.planner.features.inbox.InboxPluralRes
import net.wellavik.planner.features.inbox.databinding.InboxImageTextBinding

class InboxMessageHeaderView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    enum class ActionState {
        ENABLED,
        DISABLED,
        HIDDEN
    }

    var onNewMessageClick: (() -> Unit)? = null

    /**
     * A Kotlin property initializer does not run the custom setter. Until actionState is assigned,
     * the view shows the layout's own colours and the listener set in init, not the result of
     * enableAction.
     */
    var actionState: ActionState = ActionState.ENABLED
        set(value) {
            field = value
            when(value) {
                ActionState.ENABLED -> enableAction()
                ActionState.DISABLED -> disableAction()
                ActionState.HIDDEN -> hideAction()
            }
        }

    var numMessages: Int = 0
        set(value) {
            field = value

            // Negative counts become 0. For example, -3 gives quantity 0 and the subtitle becomes
            // invisible, keeping its space. A count of 5 selects the plural form for 5, formats it
            // with 5 and shows it.
            val quantity = max(value, 0)

            viewBinding.subtitleText.apply {
                text = this@InboxMessageHeaderView.context.resources.getQuantityString(InboxPluralRes.messagesCounter, quantity, quantity)
                visibleOrInvisible(quantity > 0)

            }

        }

    /**
     * Initializers and init blocks run in source order, so the binding is inflated before init
     * attaches the title listener.
     */
    private val viewBinding = InboxImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        viewBinding.titleText.setSafeOnClickListener {
            onNewMessageClick?.invoke()
        }
    }

    fun disableAction() = viewBinding.run {
        titleText.run {
            visible()
            setOnClickListener(null)
            textColor(InboxColorRes.actionDisabled)
        }

        imageView.run {
            visible()
            setColorFilter(imageView.context.color(InboxColorRes.actionDisabled))
        }
    }

    fun enableAction() = viewBinding.run {
        titleText.run {
            visible()
            // A view holds one click listener, so this replaces any earlier one.
            setSafeOnClickListener {
                onNewMessageClick?.invoke()
            }
            textColor(InboxColorRes.actionEnabled)
        }

        imageView.run {
            visible()
            setColorFilter(imageView.context.color(InboxColorRes.actionEnabled))
        }
    }

    fun hideAction() = viewBinding.run {
        titleText.run {
            gone()
            setOnClickListener(null)
        }

        imageView.run {
            // Hiding leaves the title colour and icon tint as they were. enableAction and
            // disableAction both set them again.
            gone()
        }
    }
}
