/*
 * Holds one vertical website card built from MaterialCardGuidelinesBinding. Each setter records
 * the URL and at once loads it into the matching view: image for the large picture and badge for
 * the small one. Calling a setter again replaces both the stored URL and the loaded image.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.ui.databinding.MaterialCardGuidelinesBinding

class VerticalCardViewHolder(private val viewBinding: MaterialCardGuidelinesBinding) : ViewHolder(viewBinding.root) {

    private var bigImageUrl: String? = null
    private var smallImageUrl: String? = null

    /**
     * The URL may be null; it goes to loadUrl as it is, and that extension decides what a null
     * shows.
     */
    fun setBigImageUrl(url: String?) {
        bigImageUrl = url
        viewBinding.image.loadUrl(bigImageUrl)
    }

    fun setSmallImageUrl(url: String?) {
        smallImageUrl = url
        viewBinding.badge.loadUrl(smallImageUrl)
    }
}
