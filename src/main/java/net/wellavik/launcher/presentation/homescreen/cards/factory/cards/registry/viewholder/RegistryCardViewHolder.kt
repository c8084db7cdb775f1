/*
 * Holds the views of one registry card and keeps its tap callback, image URL and display state.
 * Both the whole card and its back button invoke the same stored callback, so bindCard must call
 * setClickAction before taps do anything.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.ErrorStateBinding

class RegistryCardViewHolder(
    private val binding: ErrorStateBinding,
    val trackingEvent: String,
    val trackingEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    private var state: ViewAction = ViewAction.Hidden

    private var imageUrl: String? = null

    private var clickAction: (() -> Unit)? = null

    /**
     * Listeners are attached once here and read clickAction only when a tap happens, so rebinding
     * just replaces the field.
     */
    init {
        itemView.setOnClickListener(::onCardClicked)
        binding.backButton.setOnClickListener(::onButtonClicked)
    }

    private fun onCardClicked(view: View) {
        clickAction?.invoke()
    }

    private fun onButtonClicked(view: View) {
        clickAction?.invoke()
    }

    fun setButtonText(backButtonText: String?) {
        binding.backButton.text = backButtonText
    }

    /**
     * This writes to the error view's own action and is separate from the callback run by card and
     * button taps.
     */
    fun setAction(action: (() -> Unit)?) {
        binding.errorView.action = action
    }

    /**
     * The URL is stored as given, but only a non-empty one is loaded, so null or "" leaves the
     * image view untouched.
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.imageView.loadUrl(it)
        }
    }

    /**
     * The value is kept locally and also pushed to the animator, which switches the visible state
     * of the card.
     */
    fun setState(value: ViewAction) {
        this.state = value
        binding.animator.state = value
    }

    fun setTitle(titleText: String?) {
        binding.titleText.text = titleText
    }

    fun setSubtitle(subtitleText: String?) {
        binding.subtitleText.text = subtitleText
    }

    fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }
}
