/*
 * Holds the views of one reward card in a RecyclerView, with setters that a binder calls to fill
 * text, image, click action and state. The retry button's listener is registered once in init and
 * runs whichever click action was last set, so rebinding only swaps the lambda. setState hands the
 * state to the root animator and then resets the subtitle width for the compact or regular layout.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.HscContestBinding

class RewardCardViewHolder(
    val viewBinding: HscContestBinding,
    val trackingEvent: String,
    val alternate: Boolean,
    private val compact: Boolean
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Last URL given to setImageUrl, kept even when null; it can be read from outside but only
     * setImageUrl changes it.
     */
    var imageUrl: String? = null
        private set
    private var clickAction: (() -> Unit)? = null

    private var state: ViewAction = ViewAction.Hidden

    init {
        viewBinding.retryButton.setOnClickListener {
            clickAction?.invoke()
        }
    }

    fun setTitle(title: String?) {
        viewBinding.titleText.text = title
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        // A null URL loads nothing, so the image view keeps whatever it last showed.
        imageUrl?.let {
            viewBinding.imageView.loadUrl(it)
        }
    }

    fun setState(value: ViewAction) {
        this.state = value
        viewBinding.rootAnimator.state = value

        viewBinding.messageText.adjustSubtitleLayout()
    }

    fun setSubtitle(subtitle: String?) {
        viewBinding.messageText.text = subtitle
    }

    /**
     * Narrows the subtitle width when the compact layout is used
     */
    private fun TextView.adjustSubtitleLayout() {
        (this.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // Compact mode gives the subtitle 60% of its constrained width, otherwise 70%; the
                // params are assigned back so the view applies the new width.
                matchConstraintPercentWidth = if (compact) 0.6F else 0.7F
            }.also { this.layoutParams = it }
    }

    fun setCaption(caption: String?) {
        viewBinding.actionText.text = caption
    }

    fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }

    fun setButtonText(buttonText: String?) {
        viewBinding.retryButton.text = buttonText
    }

    /**
     * This action goes to errorLayout and is separate from the retry button's clickAction.
     */
    fun setActionListener(action: (() -> Unit)?) {
        viewBinding.errorLayout.action = action
    }

}
