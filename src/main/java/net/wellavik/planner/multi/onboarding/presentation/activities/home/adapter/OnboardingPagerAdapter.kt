/*
 * Supplies the onboarding ViewPager with one inflated header view per OnboardingPage constant.
 * Each page view is both the object returned by instantiateItem and the key that isViewFromObject
 * checks by identity. destroyItem removes that same view from the container.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import net.wellavik.planner.multi.onboarding.databinding.OnboardingHeaderBinding

class OnboardingPagerAdapter : PagerAdapter() {

    lateinit var layoutInflater: LayoutInflater

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * The count comes from values(), so every position from 0 to size minus 1 is a valid index in
     * instantiateItem.
     */
    override fun getCount(): Int = OnboardingPage.values().size

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // The inflater is created from the first container's context and reused for every later
        // page.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(container.context)
        }

        // Inflating with attachToParent set to true already adds the page to the container, so the
        // root is only returned here, not added again.
        val binding = OnboardingHeaderBinding.inflate(layoutInflater, container, true)

        // After binding, the accessibility description joins the current text of both views with a
        // period, subtitleText first.
        with(binding) {
            // Show page with its resources
            bindPage(this, OnboardingPage.values()[position])

            // Set contentDescription in the view for accessibility
            actionsLayout.contentDescription = "${subtitleText.text}. ${titleText.text}"

            return root
        }
    }

    /**
     * The cast holds because instantiateItem always returns the page view as its key.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * titleRes goes into subtitleText, descriptionRes into titleText, and imageRes into iconImage.
     */
    fun bindPage(binding: OnboardingHeaderBinding, page: OnboardingPage) {
        binding.apply {
            subtitleText.setText(page.titleRes)
            titleText.setText(page.descriptionRes)
            iconImage.setImageResource(page.imageRes)
        }
    }
}
