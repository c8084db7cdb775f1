package net.wellavik.planner.features.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.features.reviews.databinding.ReviewsInputBinding

/**
 * Second step of the review prompt: the user writes what to improve. The body text sends the
 * comment, the counter text leaves the review for later.
 */
class ReviewsStep2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ReviewsInputBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnRateLater(listener: () -> Unit) = binding.counterText.setSafeOnClickListener { listener() }

    fun setOnSendClicked(listener: (String) -> Unit) =
        binding.submitText.setSafeOnClickListener { listener(binding.commentInput.text.toString()) }

    fun hideKeyboard() = context.hideKeyboard(binding.commentInput)

    /** Fades the step out, hides it, then runs [onEnd]. */
    fun animateOut(onEnd: () -> Unit) {
        animate().alpha(0f).setDuration(300).withEndAction { gone(); onEnd() }.start()
    }
}
