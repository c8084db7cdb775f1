/*
 * Puts one Banner model into the guest list as a FlexibleAdapter row. The adapter inflates the
 * layout named by getLayoutRes, and createViewHolder binds it with BannerBinding. Each time the
 * row is bound, bindViewHolder passes the banner and the redirect callback to the holder.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.BannerViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.ui.databinding.BannerBinding

/**
 * Promotional banner at the end of the guest list; its button hands the link to onRedirectClick.
 */
class BannerItem(
    private val banner: Banner,
    private val onRedirectClick: ((String) -> Unit)?
) : AbstractFlexibleItem<BannerViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BannerViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bind(banner, onRedirectClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BannerViewHolder = BannerViewHolder(BannerBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = BannerViewHolder.viewType

    /**
     * Equality and the hash use only the banner. Two items with equal banners but different
     * callbacks therefore count as the same row for the adapter.
     */
    override fun equals(other: Any?): Boolean = other is BannerItem && banner == other.banner

    override fun hashCode(): Int = banner.hashCode()
}
