/*
 * Shows one dress card: binding loads the item's image into the card, and a tap on the card runs a
 * supplied action with a tap animation.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.planner.multi.home.databinding.ImageCardLayoutBinding

class DressViewHolder(private val binding: ImageCardLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    private var onClick: (() -> Unit)? = null

    private var imageUrl: String? = null

    /**
     * This is a member extension, so it can only be called with the holder in scope, as
     * DressesAdapter does through with(holder).
     */
    fun DressItemEntity.bindDress(){
        setImageUrl(this.imageUrl)
    }

    fun setImageUrl(url: String?) {
        // A null url skips loading, but the stored url is still overwritten.
        url?.let { binding.image.loadUrl(it) }
        imageUrl = url
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        binding.root.addAnimationWhenTapWithAction {
            onClick?.invoke()
        }
        this.onClick = onClick
    }

}
