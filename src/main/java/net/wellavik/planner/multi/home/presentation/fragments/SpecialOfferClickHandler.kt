/*
 * Reacts to a special offer tap only while the first tab is current. It logs a fixed tracking
 * script and then opens the offers dialog.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.planner.multi.home.presentation.dialogs.specialoffers.SpecialOffersDialog

internal class SpecialOfferClickHandler(private val fragment: HomeFragment) : (SpecialOffer) -> Unit {
    override fun invoke(specialOffer: SpecialOffer) {
        fragment.apply {
            if (deepNavigation.getCurrentTabIndex() == 0) {
                analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers+native', 0, 1);")
                // When the fragment has no activity, the tap is still tracked but no dialog
                // appears. show commits the transaction under the tag "special_offer".
                activity?.let {
                    SpecialOffersDialog.newInstance(specialOffer, fragment.viewModel).show(it.supportFragmentManager.beginTransaction(), "special_offer")
                }
            }
        }
    }

}
