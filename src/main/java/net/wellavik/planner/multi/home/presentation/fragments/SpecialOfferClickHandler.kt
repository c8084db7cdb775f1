package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.planner.multi.home.presentation.dialogs.specialoffers.SpecialOffersDialog

private class SpecialOfferClickHandler(private val fragment: HomeFragment) : (SpecialOffer) -> Unit {
    override fun invoke(specialOffer: SpecialOffer) {
        fragment.apply {
            // Clicks count only on the first pager page; on other pages neither tracking nor the
            // dialog fires.
            if (pagerState.currentIndex == 0) {
                analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers+native', 0, 1);")
                // Without an attached activity the click is tracked but no dialog opens.
                activity?.let {
                    SpecialOffersDialog.newInstance(specialOffer, fragment.homeViewModel).show(it.supportFragmentManager.q(), "special_offer")
                }
            }
        }
    }

}
