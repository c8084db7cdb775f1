/*
 * Constraint layout that shows a review summary (image, title, subtitle, star rating and count) by
 * inflating a rating item layout and forwarding property values to its children. In init, XML
 * attributes are read once and applied through the same setters used at runtime. The accessibility
 * description is not updated by the setters, so callers rebuild it with updateContentDescription
 * after changing values.
 */
package net.wellavik.planner.ui.views.reviewsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.FlexibleRatingItemBinding

class ReviewSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentDescribable {

    var imageUrl: String? = null
        set(value) {
            field = value
            binding.imageView.loadUrl(value)
        }

    var title: String? = null
        set(value) {
            field = value
            binding.thirdText.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.secondText.text = value
        }

    var rating: Float = 0f
        set(value) {
            field = value
            // The value goes to the rating bar unscaled.
            binding.ratingBar.setRating(value)
        }

    var count: Int = 0
        set(value) {
            field = value
            binding.firstText.text = value.toString()
            // A zero or negative count hides the count text, although the text is still set.
            binding.firstText.visibleOrGone(value > 0)
        }

    var ratingModifiable: Boolean = true
        set(value) {
            field = value
            // When the rating is not modifiable, the bar becomes an indicator that the user cannot
            // change.
            binding.ratingBar.setIsIndicator(!value)
        }

    val titleView: View
        get() = binding.thirdText

    /**
     * Inflation happens on first access. That is the first setter call in init when attributes are
     * present; without attributes, nothing is inflated until a property is written, titleView is
     * read or the description is updated.
     */
    private val binding by lazy {
        FlexibleRatingItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Attributes are read only when the view is created from XML. Each missing attribute falls
        // back to the same default as its property.
        attrs?.also {
            val a = context.obtainStyledAttributes(it, StyleableAttrs.ReviewSummaryView, defStyleAttr, 0)
            title = a.getString(StyleableAttrs.ReviewSummaryView_title)
            subtitle = a.getString(StyleableAttrs.ReviewSummaryView_subtitle)
            rating = a.getFloat(StyleableAttrs.ReviewSummaryView_rating, 0f)
            count = a.getInt(StyleableAttrs.ReviewSummaryView_count, 0)
            ratingModifiable = a.getBoolean(StyleableAttrs.ReviewSummaryView_ratingModifiable, true)
            a.recycle()
        }
    }

    fun updateContentDescription() {
        // The description is set on the inner linear layout, not on this view, using the current
        // property values.
        binding.linearLayout.applyContentDescription(title, subtitle, count, rating)
    }
}
