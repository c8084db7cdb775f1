/*
 * Holds the state behind the special offer dialog: up to two featured offers with a checked flag
 * each, a list of all offers, and the view all title. Each click handler sends a tracking call
 * into the web view and then posts an event that SpecialOfferDialog observes: close, submit with
 * the chosen ids, or view all. loadDeals logs an impression for each numeric offer id.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCase
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import timber.log.Timber

class SpecialOfferViewModel(
    private val app: Application,
    private val analyticsUtils: AnalyticsUtils,
    private val logDealImpression: LogDealImpressionUseCase

) : ViewModel() {
    /**
     * Kept for the life of the view model. Each submitSelection appends to it and passes this same
     * list object to submitEvent.
     */
    private val selectedOfferIds: MutableList<String> = mutableListOf()

    val firstOffer = MutableLiveData<Offer>()
    val secondOffer = MutableLiveData<Offer>()
    val allOffers = MutableLiveData<List<Offer>>()

    val primaryChecked = DefaultLiveData(false)
    val secondaryChecked = DefaultLiveData(false)

    val submitEvent = DefaultLiveData<ConsumableEvent<List<String>>>()
    val closeEvent = DefaultLiveData<ConsumableEvent<Boolean>>()

    val viewAllTitle = MutableLiveData<String>()
    val viewDialogEvent = MutableLiveData<ConsumableEvent<Boolean>>()


    fun trackCloseClick() {
        analyticsUtils.trackInWebView("ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-no_dialog', 0, 1);")
        closeEvent.value = ConsumableEvent(true)
    }

    fun submitSelection() {
        analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers_prompt+i-accept+native', 0, 1);")

        // A checked flag adds the id of the matching offer; for example, with only the first
        // checked the list so far is [firstId].
        if (primaryChecked.value!!) selectedOfferIds.add(firstOffer.value!!.id)
        if (secondaryChecked.value!!) selectedOfferIds.add(secondOffer.value!!.id)

        // Then every id in allOffers is appended, whatever the checked flags say. With both
        // checked and allOffers holding a and b, the list becomes [firstId, secondId, a, b].
        allOffers.value?.let { offers ->
            if (offers.isNotEmpty()) {
                offers.forEach {
                    selectedOfferIds.add(it.id)
                }
            }
        }

        submitEvent.value = ConsumableEvent(selectedOfferIds)
    }

    fun toggleOffer(offerId: String, isFirstOffer: Boolean) {
        // isFirstOffer picks which flag to flip; each call inverts it, so two taps bring it back
        // to where it started.
        if (isFirstOffer) primaryChecked.value = !primaryChecked.value!!
        else secondaryChecked.value = !secondaryChecked.value!!
    }

    fun trackViewDialogClick() {
        analyticsUtils.trackInWebView("ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-view_dialog', 0, 1);")
        viewDialogEvent.value = ConsumableEvent(true)
    }

    fun loadDeals(offers: List<Offer>) {
        offers.forEach {
            // Non-numeric ids are skipped. Each numeric id gets its own logDealImpression subscription,
            // whose result is ignored and whose errors are only logged.
            it.id.toIntOrNull()?.let { num ->
                logDealImpression.logDealImpression(num).subscribe({}
                ) { error -> Timber.d(error) }
            }
        }
    }
}
