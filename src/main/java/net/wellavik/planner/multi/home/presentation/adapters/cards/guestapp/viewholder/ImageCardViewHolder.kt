/*
 * Displays one guest-app item as a tappable image: bind copies only the item's url, while onTap is
 * set separately and registers its callback on the root view each time it is assigned.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.guestapp.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.planner.multi.home.databinding.ImageCardLayoutBinding

internal class ImageCardViewHolder(
    private val binding: ImageCardLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {
    var onTap: (() -> Unit)? = null
        set(value) {
            binding.root.addAnimationWhenTapWithAction { value?.invoke() }
            field = value
        }

    var imageUrl: String? = null
        set(value) {
            // A null URL leaves any previously loaded image in place.
            value?.let { binding.image.loadUrl(value) }
            field = value
        }

    fun GuestsAppItemEntity.bind() {
        imageUrl = url
    }
}
