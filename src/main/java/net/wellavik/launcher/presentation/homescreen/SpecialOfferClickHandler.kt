/*
 * Handles a special offer tap by sending a tracking call to the web view, then showing
 * SpecialOfferDialog for that offer under the tag special_offer.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferDialog
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer

internal class SpecialOfferClickHandler(
    private val fragment: HomeScreenFragment
) : (SpecialOffer) -> Unit {
    override fun invoke(special: SpecialOffer) {
        // Taps that arrive while deep navigation is past index zero are ignored, and no tracking
        // call is sent for them.
        if (fragment.deepNavigation.currentIndex == 0) {
            fragment.analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers+native', 0, 1);"
            )
            SpecialOfferDialog.newInstance(fragment.viewModel, special)
                .show(fragment.requireActivity().supportFragmentManager.beginTransaction(), "special_offer")
        }
    }
}
