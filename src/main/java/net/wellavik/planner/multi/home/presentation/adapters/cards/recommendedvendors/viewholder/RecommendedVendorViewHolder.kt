/*
 * Renders one recommended vendor. bind copies the image, caption, title and review count, converts
 * the score to a 0–5 rating, and writes a rating text plus a content description that holds the
 * rating. buildRatingText reads reviewCount, so bind sets it before calling setRating.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.recommendedvendors.viewholder

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import kotlin.math.max
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.CardItemBinding

class RecommendedVendorViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    private var imageUrl: String? = null
    private var rating: Float = 0.0f
    private var reviewCount: Int = 0

    fun RecommendedVendorItemEntity.bind() {
        setImageUrl(imageUrl)
        setDescription(title)
        reviewCount = numReviews
        setRating(rating)
        setTitle(label)
        binding.subtitle.contentDescription =
            binding.subtitle.resources.getString(
                HomeStrings.vendorRatingContentDescription,
                this@RecommendedVendorViewHolder.rating
            )
    }

    fun setImageUrl(url: String?) {
        url?.let {
            binding.image.loadUrl(it)
        }
        imageUrl = url
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setDescription(text: String?) {
        binding.caption.text = text
    }

    /**
     * The span runs from 0, the empty builder's length, to the end of the appended rating, so only
     * the number is bold. For example, rating 4.5 with 12 reviews gives "4.5 (12)". With 0 reviews
     * the result is null, which clears the subtitle.
     */
    private fun buildRatingText() = SpannableStringBuilder().let { builder ->
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            builder.length,
            builder.append(rating.toString()).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(" (${reviewCount})").run {
            if (reviewCount > 0) this else null
        }
    }

    fun setRating(rating: Float) {
        // Converts a 0-100 score into a 0-5 rating with one decimal
        this.rating = max(((rating * 5 / 100 * 10).toInt() / 10.0f), 0f)
        binding.subtitle.run {
            text = buildRatingText()
        }
        // At a rating of 0, the icon is hidden but still takes its space.
        binding.icon.visibleOrInvisible(this.rating > 0f)

    }
}
