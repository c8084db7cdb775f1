/*
 * Row holder for accommodation banners: it binds the shared task row through TaskViewHolder.bind,
 * then copies the banner's text, zip code, check-in and check-out dates and button into the
 * BannerAccommodationView, but only when the item's banner value is a Banner.Accommodation. Button
 * taps go to ChecklistAdapter.onOpenUrl.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import com.bravatec.android.lib.base.extensions.toDate
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.views.BannerAccommodationView

class AccommodationViewHolder(view: View, adapter: FlexibleAdapter<*>) : TaskViewHolder(view, adapter) {
	companion object {
		val layoutRes: Int = LayoutIds.accommodationBanner
	}

	override fun bind(item: TaskItem?, hideDate: Boolean) {
		super.bind(item, hideDate)
		(item?.banner?.value as? Banner.Accommodation)?.run {
			itemView.findViewById<BannerAccommodationView>(ViewIds.bannerView)?.apply {
				// this@run is needed because the view has its own title and zipCode, and a bare
				// name inside apply would read the view's property.
				title = this@run.title
				description = subtitle
				zipCode = this@run.zipCode
				checkIn = this@run.checkIn.toDate()
				checkOut = this@run.checkOut.toDate()
				buttonText = button.title
				buttonUrl = button.url
				buttonClicked = { (mAdapter as? ChecklistAdapter)?.onOpenUrl(it) }
			}
		}
	}
}
