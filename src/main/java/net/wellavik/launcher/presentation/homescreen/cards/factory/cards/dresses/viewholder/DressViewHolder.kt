/*
 * Shows one dress image in a list cell, loading it from a url and remembering the last url it was
 * given.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.databinding.InflatedImageBinding

class DressViewHolder(
    private val viewBinding: InflatedImageBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {
    private var imageUrl: String? = null

    fun setImageUrl(url: String?) {
        imageUrl = url
        // A null url leaves the current image untouched.
        url?.let {
            viewBinding.imageView.loadUrl(it)
        }
    }
}
