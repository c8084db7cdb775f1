/*
 * A card whose child layout is inflated lazily, on first property access; init only sets the
 * card's radius, elevation and padding. Each setter writes straight into the bound views and hides
 * the title, date or guests field when its value is missing.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.html
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.databinding.PlannerFieldsBinding

/**
 * Event message card with a title, a message, the event date and the guests count
 */
class EventMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialCardView(context, attrs) {

    /**
     * The two-argument inflate attaches the layout to this card, and since it is lazy, nothing is
     * inflated until message, title, guestsCount or eventDate is first touched.
     */
    private val bindingLazy: PlannerFieldsBinding by lazy { PlannerFieldsBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: PlannerFieldsBinding
        get() = bindingLazy

    /**
     * The getter reads back the displayed text, so it need not equal the string passed to the
     * setter.
     */
    var message: String
        get() = binding.emojiText.text.toString()
        set(value) {
            binding.emojiText.html(value)
        }

    var title: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.visibleOrGone(value.isNotEmpty())
            binding.titleText.text = value
        }

    var guestsCount: Int? = null
        set(value) {
            field = value
            binding.secondField.let {
                // A null count is written as the text "null", but visibleOrGone then receives
                // false for it.
                it.subtitle = value.toString()
                it.visibleOrGone(value != null)
            }
        }

    var eventDate: String? = null
        set(value) {
            field = value
            binding.firstField.let {
                it.subtitle = field
                it.visibleOrGone(!field.isNullOrEmpty())
            }
        }

    init {
        radius = context.resources.getDimension(DimenResources.cardRadius)
        cardElevation = context.resources.getDimension(DimenResources.cardElevation)
        val padding = context.resources.getDimensionPixelOffset(DimenResources.cardPadding)

        setContentPadding(padding, padding, padding, padding)
    }
}
