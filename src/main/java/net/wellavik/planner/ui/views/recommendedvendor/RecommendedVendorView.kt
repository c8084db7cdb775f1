/*
 * Card view that inflates a rating card layout into itself and exposes vendor data as properties
 * whose setters write straight into the bound child views. The image, rating, counter and
 * favourite properties keep a backing field, while location, match and title read back from their
 * text views. Each setter touches only its own child views, so the properties can be set in any
 * order.
 */
package net.wellavik.planner.ui.views.recommendedvendor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.databinding.RatingCardBinding

class RecommendedVendorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = RatingCardBinding.inflate(LayoutInflater.from(context), this, true)

    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL skips loading, so whatever image was shown before stays in place.
            if (value != null)
                viewBinding.rightImage.loadUrl(value)
        }

    var rating: Float? = null
        set(value) {
            field = value
            // The rating block is hidden for null, zero or negative values.
            viewBinding.layout.visibleOrGone(value != null && value > 0)
            // The value is scaled by the star count: 0.8 on a five-star bar shows 4 stars, and
            // null shows 0.
            viewBinding.ratingBar.rating = (value ?: 0f) * viewBinding.ratingBar.numStars
        }

    var counter: Int? = null
        set(value) {
            field = value
            // Null clears the counter text, but the counter view stays visible.
            viewBinding.firstText.text = value?.toString()
        }

    var favourite: Boolean = false
        set(value) {
            field = value
            viewBinding.leftImage.visibleOrGone(value)
        }

    var location: String?
        get() = viewBinding.secondText.text.toString()
        set(value) {
            // Hidden when the value is null or empty, shown otherwise.
            viewBinding.secondText.visibleOrGone(!value.isNullOrEmpty())
            viewBinding.secondText.text = value
        }

    var match: String?
        get() = viewBinding.thirdText.text.toString()
        set(value) {
            viewBinding.thirdText.visibleOrGone(!value.isNullOrEmpty())
            viewBinding.thirdText.text = value
        }

    var title: String?
        get() = viewBinding.fourthText.text.toString()
        set(value) {
            // Unlike location and match, the title view is never hidden.
            viewBinding.fourthText.text = value
        }

}
