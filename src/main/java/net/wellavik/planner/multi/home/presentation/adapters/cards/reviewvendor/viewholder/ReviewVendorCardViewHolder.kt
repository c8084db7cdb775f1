/*
 * Renders a vendor-review card with a rating bar, an image, a range caption, a styled prompt and a
 * link. bind formats the caption from the entity's resume pattern and builds the prompt as a span
 * string with part of it bold. onRatingChanged and onButtonTap forward rating changes and link
 * clicks to the caller.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.reviewvendor.viewholder

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.RatingBar
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.RatingItemBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

class ReviewVendorCardViewHolder(
    private val viewBinding: RatingItemBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.container,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.reviewVendorCardCornerRadius)
) {
    init {
        setTitle(viewBinding.root.context.getString(HomeStrings.reviewVendorCardName))
    }

    /**
     * The listener ignores the fromUser flag, so ratings set from code are forwarded as well as
     * ones the user picks.
     */
    var onRatingChanged: ((Float) -> Unit)? = null
        set(value) {
            field = value
            viewBinding.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ -> value?.invoke(rating) }
        }

    var onButtonTap: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.link.setSafeOnClickListener { value?.invoke() }
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            viewBinding.image.loadUrl(value)
        }

    fun setSubtitle(subtitle: String?) {
        viewBinding.caption.text = subtitle
    }

    fun setButtonText(buttonText: String?) {
        viewBinding.link.text = buttonText
    }

    fun setReviewText(reviewText: CharSequence?) {
        viewBinding.label.text = reviewText
    }

    fun bind(entity: ReviewEntity) {
        setTitle(entity.mainTitle)
        // resume is the format pattern and min and max are its arguments: "From %s to %s" with 1
        // and 5 gives "From 1 to 5". String.format throws if the pattern asks for more than these
        // two arguments.
        setSubtitle(
            String.format(
                entity.resume,
                entity.reviewVendorMin,
                entity.reviewVendorMax
            )
        )
        imageUrl = entity.image
        // A non-empty reviewTitle is shown fully bold. Otherwise the text is title, a line break,
        // vendor in bold, and a question mark.
        setReviewText(
            if(entity.reviewTitle.isNotEmpty()) {
                SpannableStringBuilder().append(entity.reviewTitle).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        entity.reviewTitle.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                SpannableStringBuilder().append(
                    entity.title
                ).append('\n').apply {
                    // start is taken before vendor is appended, so the span covers just the
                    // vendor. Title "Rate" and vendor "Studio" give bold from 5 to 11, and the "?"
                    // appended later stays plain because the span end is exclusive.
                    val start = length
                    append(entity.vendor)
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.append("?")
            }
        )
        setButtonText(entity.moreVendorsTitle)
    }
}
