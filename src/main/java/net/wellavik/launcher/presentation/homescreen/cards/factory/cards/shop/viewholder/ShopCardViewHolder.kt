/*
 * Wraps the error-state card layout so the shop card can show texts, an image and one button whose
 * action can be swapped at bind time.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.StateCardErrorViewBinding

class ShopCardViewHolder(
    private val viewBinding: StateCardErrorViewBinding,
    private val showImage: Boolean
) : RecyclerView.ViewHolder(viewBinding.root) {
    private var imageUrl: String? = null

    private var onButtonClick: (() -> Unit)? = null

    private var state: ViewAction = ViewAction.Hidden

    init {
        // The listener is registered once and reads onButtonClick at click time, so rebinding only
        // replaces the action, and with null a click does nothing.
        viewBinding.retryButton.setOnClickListener { onButtonClick?.invoke() }
    }

    fun setState(value: ViewAction) {
        state = value
        viewBinding.contentAnimator.state = value
    }

    fun setTitle(title: String?) {
        viewBinding.titleText.text = title
    }

    fun setMessage(message: String?) {
        viewBinding.messageText.text = message
    }

    fun showsImage() = showImage

    fun setButtonClickListener(action: (() -> Unit)?) {
        onButtonClick = action
    }

    fun setRetryButtonText(text: String?) {
        viewBinding.retryButton.text = text
    }

    fun setErrorAction(action: (() -> Unit)?) {
        viewBinding.errorCard.action = action
    }

    /**
     * A null URL is stored but nothing is loaded, so the view keeps whatever image it showed
     * before.
     */
    fun loadImage(url: String?) {
        imageUrl = url
        imageUrl?.let { viewBinding.icon.loadUrl(it) }
    }
}
