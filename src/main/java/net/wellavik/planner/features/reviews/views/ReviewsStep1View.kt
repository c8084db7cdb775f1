package net.wellavik.planner.features.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.features.reviews.ReviewsStrings
import net.wellavik.planner.features.reviews.databinding.ReviewsDetailBinding

/**
 * First step of the review prompt: asks whether the user likes the app. The rating text rates it
 * (positive), the body text declines (negative), the icon closes the prompt.
 */
class ReviewsStep1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ReviewsDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.titleText.setText(ReviewsStrings.reviewsTitleString)
        binding.subtitleText.setText(ReviewsStrings.reviewsSubtitleString)
    }

    fun setOnPositiveRating(listener: () -> Unit) = binding.ratingText.setSafeOnClickListener { listener() }

    fun setOnNegativeRating(listener: () -> Unit) = binding.bodyText.setSafeOnClickListener { listener() }

    fun setOnClose(listener: () -> Unit) = binding.iconView.setSafeOnClickListener { listener() }

    /** Fades the step out, hides it, then runs [onEnd]. */
    fun animateOut(onEnd: () -> Unit) {
        animate().alpha(0f).setDuration(300).withEndAction { gone(); onEnd() }.start()
    }
}
