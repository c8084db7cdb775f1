/*
 * Shows one review card with a rating bar, an image and several text lines. Summary and note hide
 * their views when they are empty. Rating and button callbacks are stored and also captured by the
 * listeners set up in their setters, so each bind replaces the previous ones. The companion
 * formats the resume text and highlights the minimum value in it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RatingBar
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.CardItemBinding

class ReviewCardViewHolder(
        private val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object ReviewTextFormatter {
        /**
         * For example, resume "From %d to %d" with min 5 and max 9 gives "From 5 to 9". "5" is
         * found at index 5, so index 5 to 6 gets the colour and bold style. Only the first match
         * is styled. A match at index 0, or no match, leaves the text plain.
         */
        fun formatResume(resume: String, reviewVendorMin: Int?, reviewVendorMax: Int?, @ColorInt color: Int): SpannableString {
            val text = String.format(resume, reviewVendorMin, reviewVendorMax)
            return SpannableString(text).apply {
                text.indexOf(reviewVendorMin.toString())
                        .takeIf { it > 0 }
                        ?.let {
                            setSpan(ForegroundColorSpan(color), it, it + reviewVendorMin.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD), it, it + reviewVendorMin.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
            }
        }
    }

    private var state: ViewAction = ViewAction.Hidden

    private var imageUrl: String? = null

    private var onRated: ((Int) -> Unit)? = null
    private var onButtonAction: (() -> Unit)? = null

    /**
     * Empty or null text hides the view with GONE, so it takes no space in the layout.
     */
    fun setSummary(text: String?) {
        binding.subtitleText.text = text
        binding.subtitleText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setNote(text: String?) {
        binding.detailText.text = text
        binding.detailText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnButtonClick(action: (() -> Unit)?) {
        onButtonAction = action
        // The button callback is bound to the title view's click listener.
        binding.titleText.setOnClickListener {
            invokeOnClick(action, it)
        }
    }

    fun setOnRatingChanged(onRated: ((Int) -> Unit)?) {
        this.onRated = onRated
        // The callback gets the rating cut to an Int (3.5 becomes 3) and is called whether or not
        // the user made the change.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(onRated, ratingBar, rating, fromUser)
        }
    }

    fun setState(value: ViewAction) {
        this.state = value
        binding.rootAnimator.state = value
    }

    fun setTitle(title: String?) {
        binding.locationText.text = title
    }

    fun setSubtitle(text: String?) {
        binding.countText.text = text
    }

    /**
     * The highlight colour is resolved from the view's context on each bind and passed to the
     * formatter.
     */
    fun setResumeText(resumeText: String, vendorMin: Int?, vendorMax: Int?) {
        binding.priceText.text = ReviewTextFormatter.formatResume(
                resume = resumeText,
                reviewVendorMin = vendorMin,
                reviewVendorMax = vendorMax,
                color = binding.priceText.context.color(ColorRes.highlight)
        )
    }

    fun setCardAction(onAction: (() -> Unit)?) {
        binding.errorLayout.action = onAction
    }

    /**
     * Unlike the registry holder, any non-null URL is loaded here, including an empty one.
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        imageUrl?.let {
            binding.iconView.loadUrl(it)
        }
    }

    private fun onRatingChanged(onRated: ((Int) -> Unit)?, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        onRated?.invoke(rating.toInt())
    }

    private fun invokeOnClick(onButton: (() -> Unit)?, view: View) {
        onButton?.invoke()
    }
}
