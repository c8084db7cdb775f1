/*
 * Shows a rounded, elevated card with a title line and a message line, read and written straight
 * through the inflated item layout. The card's shape and inner padding come from the feature's
 * dimension resources at construction, and the caller sets the text afterwards.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import net.wellavik.planner.features.inbox.InboxDimenRes
import net.wellavik.planner.features.inbox.databinding.InboxItemMergeBinding
import net.wellavik.planner.features.inbox.presentation.views.accessibility.AmountAccessibility

class AmountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs), AmountAccessibility {
    /**
     * Nothing in init reads this, so the layout is inflated into the card the first time the
     * binding or one of the text properties is used.
     */
    override val binding: InboxItemMergeBinding by lazy { InboxItemMergeBinding.inflate(LayoutInflater.from(context), this) }

    var amountTitle: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    var amountMessage: String
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.text = value
        }

    init {
        setRadius(context.resources.getDimension(InboxDimenRes.cardRadius))
        cardElevation = context.resources.getDimension(InboxDimenRes.cardElevation)

        val padding = context.resources.getDimensionPixelOffset(InboxDimenRes.cardPadding)
        setContentPadding(padding, padding, padding, padding)
    }
}
