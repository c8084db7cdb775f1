/*
 * Holds one share-real-wedding card built on the retry-state layout and keeps the last title,
 * subtitle and button text it was given. Each setter stores its value and writes it to a view; the
 * title goes to messageText and the subtitle to titleText. The retry button runs whichever click
 * action was last set, while setActionListener targets errorLayout.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.RetryStateBinding

class ShareRealWeddingViewHolder(val viewBinding: RetryStateBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var buttonText: String? = null
        private set
    private var clickAction: (() -> Unit)? = null

    private var state: ViewAction = ViewAction.Hidden

    init {
        viewBinding.retryButton.setOnClickListener {
            clickAction?.invoke()
        }
    }

    fun setTitle(title: String?) {
        this.title = title
        viewBinding.messageText.text = title
    }

    fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }

    fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
        viewBinding.retryButton.text = buttonText
    }

    fun setActionListener(action: (() -> Unit)?) {
        viewBinding.errorLayout.action = action
    }

    /**
     * Stores the state and forwards it to the root animator, with no layout change.
     */
    fun setState(value: ViewAction) {
        this.state = value
        viewBinding.rootAnimator.state = value
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        viewBinding.titleText.text = subtitle
    }

}
