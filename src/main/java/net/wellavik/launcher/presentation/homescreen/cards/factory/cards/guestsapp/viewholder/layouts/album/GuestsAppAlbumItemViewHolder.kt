/*
 * Shows one album image and forwards image clicks to a replaceable action. The click listener is
 * attached once at construction, while the action and the URL change on every bind.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.databinding.ImageItemBinding

class GuestsAppAlbumItemViewHolder(private val viewBinding: ImageItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    private var imageUrl: String? = null

    private var clickAction: (() -> Unit)? = null

    fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }

    fun setImageUrl(value: String?) {
        imageUrl = value
        value?.let {
            viewBinding.imageView.loadUrl(it)
        }
    }

    init {
        // The fixed listener reads clickAction at click time, so rebinding only swaps the action.
        // A null action makes clicks do nothing.
        viewBinding.imageView.setOnClickListener(::onItemClicked)
    }

    /**
     * Listeners
     */

    private fun onItemClicked(view: View) {
        clickAction?.invoke()
    }
}
