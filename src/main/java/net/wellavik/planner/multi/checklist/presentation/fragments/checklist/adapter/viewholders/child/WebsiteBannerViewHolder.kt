/*
 * Row holder for website banners: it binds the shared task row first, then copies a
 * Banner.Website's title, image URL and button into the bannerWebsite view and routes taps to
 * ChecklistAdapter.onOpenUrl. Other banner types leave that view unchanged.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistBannerBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter

class WebsiteBannerViewHolder(view: View, adapter: FlexibleAdapter<*>) : TaskViewHolder(view, adapter) {
	companion object {
		val layoutRes: Int = LayoutIds.websiteBanner
	}

	/**
	 * Created once per holder from itemView, so each bind reuses the same binding instead of
	 * looking views up again.
	 */
	val binding = ChecklistBannerBinding.bind(itemView)

	override fun bind(item: TaskItem?, hideDate: Boolean) {
		super.bind(item, hideDate)
		(item?.banner?.value as? Banner.Website)?.run {
			binding.bannerWebsite.apply {
				title = this@run.title
				imageUrl = this@run.imageUrl
				buttonText = button.title
				buttonUrl = button.url
				bannerClicked = { (mAdapter as? ChecklistAdapter)?.onOpenUrl(it) }
			}
		}
	}
}
