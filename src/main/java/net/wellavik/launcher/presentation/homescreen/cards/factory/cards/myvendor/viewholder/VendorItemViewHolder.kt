/*
 * Holds one vendor tile in a RecyclerView grid, where each setter keeps its value in a field and
 * writes it straight to the bound views. The image URL alone decides whether the icon, placeholder
 * and add button appear, so the icon set by setIcon stays hidden whenever an image is present.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadDrawable
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.presentation.databinding.VendorItemBinding

class VendorItemViewHolder(private val viewBinding: VendorItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    private var checked: Boolean = false
    private var iconUrl: String? = null
    private var imageUrl: String? = null

    fun setChecked(checked: Boolean) {
        this.checked = checked
        viewBinding.ivCheck.visibleOrGone(checked)
    }

    fun setIcon(iconUrl: String?) {
        this.iconUrl = iconUrl
        viewBinding.ivIcon.loadDrawable(iconUrl)
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        // Icon, placeholder and add button are only shown when there is no image
        val emptyImage = this.imageUrl.isNullOrEmpty()
        viewBinding.apply {
            ivIcon.visibleOrGone(emptyImage)
            ivPlaceholder.visibleOrGone(emptyImage)
            ivAdd.visibleOrGone(emptyImage)
            // The URL goes to loadUrl even when it is null or empty.
            ivImage.loadUrl(this@VendorItemViewHolder.imageUrl)
        }
    }

    fun setName(name: String?) {
        viewBinding.name.setText(name)
    }
}
