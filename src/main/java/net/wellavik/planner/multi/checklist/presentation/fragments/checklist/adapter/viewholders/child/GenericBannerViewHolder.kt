/*
 * Row holder for generic banners. After TaskViewHolder.bind fills the shared task fields, a
 * Banner.Generic value fills the BannerGenericView's title, subtitle, main and subtitle images and
 * button. Any other banner type leaves that view as it was.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.ui.views.banners.BannerGenericView

class GenericBannerViewHolder(view: View, adapter: FlexibleAdapter<*>) : TaskViewHolder(view, adapter) {
	companion object {
		val layoutRes: Int = LayoutIds.genericBanner
	}

	override fun bind(item: TaskItem?, hideDate: Boolean) {
		super.bind(item, hideDate)
		(item?.banner?.value as? Banner.Generic)?.run {
			itemView.findViewById<BannerGenericView>(ViewIds.bannerView)?.apply {
				title = this@run.title
				description = subtitle
				imageUrl = image.url
				descriptionImageUrl = subtitleImage
				buttonText = button.title
				buttonUrl = button.url
				// Banner taps reach ChecklistAdapter.onOpenUrl; if the adapter is some other
				// FlexibleAdapter type, the tap is dropped.
				bannerClicked = { (mAdapter as? ChecklistAdapter)?.onOpenUrl(it) }
			}
		}
	}
}
