/*
 * Supplies one photo page per URL to a ViewPager, inflating each page directly into the container
 * and removing it again on destroy. The page view itself serves as the key object, so
 * isViewFromObject compares by identity. The final page can show an overlay with a label and an
 * icon, and a tap on any page calls onLastClick.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.databinding.VendorPhotoPagerBinding

class VendorGalleryAdapter(
    val urlList: List<String>,
    val lastLabel: String?,
    val lastIconUrl: String?,
    val onLastClick: (() -> Unit)?
) : PagerAdapter() {

    override fun getCount(): Int = urlList.size

    override fun isViewFromObject(view: View, anotherView: Any): Boolean {
        return view === anotherView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // The inflater is created once from the first container's context and then reused for
        // later pages.
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(container.context)
        }
        // Inflated with attachToParent set to true, so the page is already in the container when
        // it is returned, as PagerAdapter expects.
        val binding = VendorPhotoPagerBinding.inflate(layoutInflater, container, true)
        bindItem(binding, urlList[position], position == urlList.size - 1)
        return binding.root
    }

    fun bindItem(binding: VendorPhotoPagerBinding, url: String?, last: Boolean) {
        binding.image.loadUrl(url, true)

        // The overlay shows only on the last page, and only when both the label and the icon URL
        // are given. With three URLs, position 2 is the last page.
        binding.lastContainer.visibleOrGone(last && lastLabel != null && lastIconUrl != null)
        binding.lastText.text = lastLabel
        binding.lastIcon.loadUrl(lastIconUrl)

        binding.root.setSafeOnClickListener {
            onLastClick?.invoke()
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    lateinit var layoutInflater: LayoutInflater
}
