/*
 * Shows a review-app prompt on a LoadingStateBinding layout. Each setter keeps its value and
 * writes it into one binding view, and setState forwards the ViewAction to contentAnimator. The
 * mapping is: titleText shows the dislike label and acts as the dislike button, subtitleText shows
 * the like label and acts as the like button, footerText shows the title, actionText the
 * description, and errorIcon the image.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.LoadingStateBinding

class ReviewAppViewHolder(
    private val viewBinding: LoadingStateBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    private var title: String? = null
    private var description: String? = null
    private var imageUrl: String? = null
    private var onLikeAppClicked: (() -> Unit)? = null
    private var onDontLikeAppClicked: (() -> Unit)? = null
    private var dislikeLabel: String? = null
    private var likeLabel: String? = null
    /**
     * Last action set; the default Hidden reaches contentAnimator only once setState is called.
     */
    private var state: ViewAction = ViewAction.Hidden

    init {
        // Registered once; each click calls whichever callback is current at that moment, so a
        // rebind only needs the setters, and a null callback makes the click do nothing.
        viewBinding.titleText.setOnClickListener(::onDontLikeClick)
        viewBinding.subtitleText.setOnClickListener(::onLikeClick)
    }

    private fun onDontLikeClick(@Suppress("UNUSED_PARAMETER") view: View) = onDontLikeAppClicked?.invoke()

    private fun onLikeClick(@Suppress("UNUSED_PARAMETER") view: View) = onLikeAppClicked?.invoke()

    internal fun setState(viewAction: ViewAction) {
        this.state = viewAction
        viewBinding.contentAnimator.state = state
    }

    internal fun setTitle(title: String?) {
        this.title = title
        viewBinding.footerText.text = title
    }

    internal fun setOnDontLikeAppClicked(onDontLikeAppClicked: (() -> Unit)?) {
        this.onDontLikeAppClicked = onDontLikeAppClicked
    }

    internal fun setDislikeLabel(dislikeLabel: String?) {
        this.dislikeLabel = dislikeLabel
        viewBinding.titleText.text = dislikeLabel
    }

    internal fun setOnLikeAppClicked(onLikeAppClicked: (() -> Unit)?) {
        this.onLikeAppClicked = onLikeAppClicked
    }

    internal fun setLikeLabel(likeLabel: String?) {
        this.likeLabel = likeLabel
        viewBinding.subtitleText.text = likeLabel
    }

    internal fun setDescription(description: String?) {
        this.description = description
        viewBinding.actionText.text = description
    }

    internal fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        // A null URL leaves whatever image errorIcon already shows, for example one from an
        // earlier bind of this holder.
        imageUrl?.let {
            viewBinding.errorIcon.loadUrl(it)
        }
    }
}
