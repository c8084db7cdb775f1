/*
 * Fills one large vendor card from a VendorTeamItemEntity. bind runs the prepare steps for images,
 * caption, name, favourites footer and end icon, then sets the click handlers and the
 * accessibility text. The canAdd flag drives several of these choices together: caption weight,
 * icon drawable and tint, the icon's click handler and its accessibility state.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.viewholders

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.loadMipmap
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.DrawableRes
import net.wellavik.planner.multi.home.databinding.LargeCardBinding

class MyVendorViewHolder(
        val viewBinding: LargeCardBinding,
        private val onBrowseAction: (browseUrl: String) -> Unit)
    : RecyclerView.ViewHolder(viewBinding.root), VendorAccessibility {

    fun bind(
        vendor: VendorTeamItemEntity,
        onItemSelected: ((VendorTeamItemEntity) -> Unit),
        onPlusAction: ((VendorTeamItemEntity) -> Unit)
    ) {
        prepareImages(vendor)
        prepareTitle(vendor)
        prepareVendorName(vendor)
        prepareHeartsAndBrowse(vendor)
        prepareEndIcon(vendor)

        // Click handlers are set again on every bind because a recycled holder would otherwise
        // keep the previous vendor's callbacks. Clearing the icon handler when canAdd is false
        // stops an earlier plus action from firing.
        viewBinding.root.setSafeOnClickListener { onItemSelected(vendor) }
        if (vendor.canAdd) {
            viewBinding.icon.setSafeOnClickListener { onPlusAction(vendor) }
        } else {
            viewBinding.icon.setOnClickListener(null)
        }
        // This runs last so the caption and price descriptions read the text that prepareTitle and
        // prepareHeartsAndBrowse have just set. canAdd is passed in as the hired flag.
        viewBinding.prepareAccessibility(vendor.categoryDescription, vendor.canAdd)
    }

    fun prepareImages(vendorBooked: VendorTeamItemEntity) {
        viewBinding.thumbnail.loadMipmap(vendorBooked.categoryThumb)
        viewBinding.photo.loadUrl(vendorBooked.imageUrl)
    }

    fun prepareTitle(vendorBooked: VendorTeamItemEntity) {
        with(viewBinding.caption) {
            text = vendorBooked.categoryDescription
            // The new typeface is built from the current one, so only the style changes: normal
            // when canAdd is true, bold otherwise.
            typeface = Typeface.create(typeface, if (vendorBooked.canAdd) Typeface.NORMAL else Typeface.BOLD)
        }
    }

    fun prepareVendorName(vendorBooked: VendorTeamItemEntity) {
        with(viewBinding.location) {
            text = vendorBooked.title
            visibleOrGone(vendorBooked.title.isNotEmpty())
        }
    }

    fun prepareHeartsAndBrowse(vendorBooked: VendorTeamItemEntity) {
        // The footer and the vendor name are opposites. An empty title hides the name and shows
        // the footer.
        viewBinding.footer.visibleOrGone(vendorBooked.title.isEmpty())
        // Badge, divider and count show only for a positive favourite count. With 0 the text is
        // still set to "0" but stays hidden; with 5 the card shows "5".
        viewBinding.badge.visibleOrGone(vendorBooked.numFavorites > 0)
        viewBinding.divider.visibleOrGone(vendorBooked.numFavorites > 0)
        viewBinding.price.visibleOrGone(vendorBooked.numFavorites > 0)
        viewBinding.price.text = "${vendorBooked.numFavorites}"
        viewBinding.description.setSafeOnClickListener {
            onBrowseAction(vendorBooked.categoryUrl)
        }
    }

    fun prepareEndIcon(vendorBooked: VendorTeamItemEntity) {
        with(viewBinding.icon) {
            setImageResource(if (vendorBooked.canAdd) DrawableRes.addIcon else DrawableRes.hiredIcon)
            setColorFilter(context.color(if (vendorBooked.canAdd) ColorRes.accentColor else ColorRes.mutedColor))
        }
    }
}
