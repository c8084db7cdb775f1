/*
 * Turns each gallery item into a ViewPager2 page by choosing a fragment class from the item's type
 * string, and lets callers find a page fragment that ViewPager2 has already created.
 */
package net.wellavik.planner.features.gallery.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.wellavik.planner.features.gallery.fragments.EmbeddedVideoFragment
import net.wellavik.planner.features.gallery.fragments.GalleryVideoFragment
import net.wellavik.planner.features.gallery.fragments.ImageFragment
import net.wellavik.planner.features.gallery.fragments.ScreenshotFragment
import net.wellavik.planner.features.gallery.models.GalleryItem

class GalleryPagerAdapter(
        activity: FragmentActivity,
        private val items: List<GalleryItem>?,
        private val fragmentManager: FragmentManager = activity.supportFragmentManager
) : FragmentStateAdapter(activity) {

    /**
     * A null list counts as zero pages.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // If the list or the element at this position is null, the let block is skipped and the
        // fallback at the end returns an image page with no URL.
        items?.get(position)?.let { item ->
            if (item.url == null)
                return ImageFragment.newInstance(null)

            // Types match exactly: "video" and "videorama" both get the video page, and any other
            // string gets an image page.
            return when(item.type) {
                "photo"      -> ImageFragment.newInstance(item.url)
                "tour"       -> ScreenshotFragment.newInstance(item.url, item.mode)
                "embedded"   -> EmbeddedVideoFragment.newInstance(item.url)
                "video",
                "videorama"  -> GalleryVideoFragment.newInstance(item.url)
                else         -> ImageFragment.newInstance(item.url)
            }
        }
        return ImageFragment.newInstance(null)
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default equals the
     * position, so page 3 is under "f3". This lookup only matches when fragmentManager is the
     * activity's own manager, as the default is.
     */
    fun findFragment(position: Int) = fragmentManager.findFragmentByTag("f$position")
}
