/*
 * Binds a Banner model onto the design-system banner view, copying title, subtitle, image and
 * button fields, and turns banner taps into a redirect callback that carries the button URL.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.ui.databinding.BannerBinding

class  BannerViewHolder(private val viewBinding: BannerBinding, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType = GuestlistLayouts.bannerItem
    }

    fun bind(banner: Banner, onRedirectClick: ((String) -> Unit)?) {
        with(viewBinding.banner) {
            this.title = banner.title
            this.description = banner.subtitle
            this.imageUrl = banner.imageUrl
            this.buttonText = banner.button.title
            this.buttonUrl = banner.button.url
            // The lambda reads buttonUrl from the view at tap time, so a null URL or a null
            // onRedirectClick makes the tap a no-op.
            this.bannerClicked = {
                this.buttonUrl?.let { onRedirectClick?.invoke(it) }
            }
        }
    }
}
