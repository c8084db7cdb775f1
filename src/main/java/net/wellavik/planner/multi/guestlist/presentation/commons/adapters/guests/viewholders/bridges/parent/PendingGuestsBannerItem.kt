/*
 * Shows one PendingGuestsBanner as a FlexibleAdapter row. createViewHolder binds the inflated row
 * with ImageTitleRowBinding. Each time the row is bound, bindViewHolder passes the banner and the
 * tap action to the holder.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ImageTitleRowBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.PendingGuestsBannerViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

/**
 * Banner with the number of guests waiting for confirmation; a tap runs action.
 */
class PendingGuestsBannerItem(
    private val banner: PendingGuestsBanner,
    private val action: (() -> Unit)?
) : AbstractFlexibleItem<PendingGuestsBannerViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: PendingGuestsBannerViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bind(banner, action)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): PendingGuestsBannerViewHolder = PendingGuestsBannerViewHolder(ImageTitleRowBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = PendingGuestsBannerViewHolder.viewType

    /**
     * Both the banner and the action must match, and the action only matches the same function
     * object. An item built with a new lambda therefore differs from the old one.
     */
    override fun equals(other: Any?): Boolean =
        other is PendingGuestsBannerItem && banner == other.banner && action == other.action

    /**
     * The hash adds both parts, using 0 for a null action, so it agrees with equals.
     */
    override fun hashCode(): Int = banner.hashCode() + (action?.hashCode() ?: 0)
}
