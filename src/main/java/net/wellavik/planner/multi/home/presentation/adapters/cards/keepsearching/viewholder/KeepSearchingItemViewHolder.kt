/*
 * Fills one vendor row: image, subtitle, name, and a rating label built from a 0–100 score and a
 * review count. bind sets reviewCount first because setRating builds the label from it. The
 * content description reads the rating computed in setRating.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder

import android.text.SpannableStringBuilder
import androidx.core.text.bold
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import kotlin.math.max
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.CardItemBinding

class KeepSearchingItemViewHolder(
    private val viewBinding: CardItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    private var imageUrl: String? = null
    private var rating = 0f
    private var reviewCount = 0

    fun bind(item: SearchedVendorItemEntity) {
        setImage(item.imageUrl)
        setSubtitle(item.title)
        reviewCount = item.numReviews
        setRating(item.rating)
        setName(item.label)
        // Uses the converted 0–5 rating, so this must run after setRating.
        viewBinding.subtitle.contentDescription =
            viewBinding.subtitle.resources.getString(HomeStrings.ratingContentDescription, rating)
    }

    fun setImage(url: String?) {
        // A null url loads nothing and keeps whatever image the view already shows.
        url?.let { viewBinding.image.loadUrl(it) }
        imageUrl = url
    }

    fun setName(text: String?) {
        viewBinding.title.setText(text)
    }

    fun setRating(value: Float) {
        // Converts a 0-100 score to a 0-5 rating truncated to one decimal
        rating = max(value * 5f / 100 * 10, 0f).toInt() / 10f
        viewBinding.subtitle.setText(buildRatingLabel())
        // Invisible rather than gone, so the icon's space is kept at rating 0.
        viewBinding.icon.visibleOrInvisible(rating > 0)
    }

    fun setSubtitle(text: String?) {
        viewBinding.caption.setText(text)
    }

    /**
     * With rating 4.3 and 12 reviews this gives a bold "4.3" followed by " (12)". With no reviews
     * it returns null, so the subtitle text is cleared.
     */
    fun buildRatingLabel(): SpannableStringBuilder? {
        return SpannableStringBuilder()
            .bold {
                append(rating.toString())
            }.append(" ($reviewCount)")
            .takeIf { reviewCount > 0 }
    }
}
