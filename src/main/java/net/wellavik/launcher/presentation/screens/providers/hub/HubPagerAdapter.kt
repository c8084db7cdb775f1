/*
 * Feeds a ViewPager2 from a list of fragments filled by addFragment, in order, before the pager
 * asks for pages.
 */
package net.wellavik.launcher.presentation.screens.providers.hub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HubPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount() = fragments.size

    /**
     * Returns the stored instance itself; no new fragment is built here.
     */
    override fun createFragment(position: Int) = fragments[position]

}
