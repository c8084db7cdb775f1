/*
 * A ConstraintLayout that inflates its layout into itself and shows one of two panels, chosen by
 * the three-valued argument of setMarkAsBooked. With null, the content panel shows left and right
 * choices. With true or false, the footer shows the booked or not-booked label and icon. Clicks on
 * the two containers and on the footer go to optional callback properties. These are read when the
 * click happens, so the host can assign them after construction.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.features.inbox.InboxDrawableRes
import net.wellavik.planner.features.inbox.InboxStringRes
import net.wellavik.planner.features.inbox.databinding.InboxLayoutBinding
import net.wellavik.planner.features.inbox.presentation.views.accessibility.TextAccessibility

class InboxConversationStateView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet),
    TextAccessibility {

    var onMarkAsBookedClick: (() -> Unit)? = null
    var onNotAGoodFitClick: (() -> Unit)? = null
    var onOptionClicked: (() -> Unit)? = null

    private var booked: Boolean? = null

    /**
     * Because init calls bindClickListeners, this lazy binding is first read during construction.
     * The layout is therefore inflated and attached to this view at that point.
     */
    private val binding: InboxLayoutBinding by lazy {
        InboxLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        bindClickListeners()
    }

    fun bindClickListeners() {
        with(binding.footerBinding) {
            root.setSafeOnClickListener {
                onOptionClicked?.invoke()
            }
        }
        with(binding.contentBinding) {
            leftContainer.setSafeOnClickListener {
                onMarkAsBookedClick?.invoke()
            }
            rightContainer.setSafeOnClickListener {
                onNotAGoodFitClick?.invoke()
            }
        }
    }

    fun setMarkAsBooked(isBooked: Boolean?) {
        // The else branch covers both false and null, so null also sets the not-booked text and
        // icon, even though the footer is hidden in that case.
        when (isBooked) {
            true -> {
                with(binding.footerBinding) {
                    label.text = context.getString(InboxStringRes.bookedStateLabel)
                    icon.setImageResource(InboxDrawableRes.bookedStateIcon)
                }
            }
            else -> {
                with(binding.footerBinding) {
                    label.text = context.getString(InboxStringRes.notBookedStateLabel)
                    icon.setImageResource(InboxDrawableRes.notBookedStateIcon)
                }
            }
        }
        // Exactly one panel is visible. null shows the content choices, and true or false shows
        // the footer.
        binding.contentBinding.root.visibleOrGone(isBooked == null)
        binding.footerBinding.root.visibleOrGone(isBooked != null)
        booked = isBooked
        // A null state is passed to the accessibility helper as false.
        binding.footerBinding.label.applyAccessibility(booked ?: false)
    }
}
