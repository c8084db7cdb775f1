/*
 * Holds one horizontal website card built from GuidelineCardBinding. Each setter records the URL
 * and at once loads it into the matching image view: startImage for the large image and
 * secondImage for the small one. Calling a setter again replaces both the stored URL and the
 * loaded image.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.ui.databinding.GuidelineCardBinding

class HorizontalCardViewHolder(private val viewBinding: GuidelineCardBinding) : ViewHolder(viewBinding.root) {

    private var bigImageUrl: String? = null
    private var smallImageUrl: String? = null

    /**
     * The URL may be null; it goes to loadUrl as it is, and that extension decides what a null
     * shows.
     */
    fun setBigImageUrl(url: String?) {
        bigImageUrl = url
        viewBinding.startImage.loadUrl(bigImageUrl)
    }

    fun setSmallImageUrl(url: String?) {
        smallImageUrl = url
        viewBinding.secondImage.loadUrl(smallImageUrl)
    }
}
