/*
 * Shows one special offer prompt as a dialog. newInstance puts a SpecialOffer into the arguments
 * and hands over the home screen view model, and onCreate unpacks the offers into
 * SpecialOfferViewModel and then starts observing it. Close, submit and view all each arrive as an
 * event from that view model. The dialog answers by updating the shared offers view model or the
 * home screen view model, then dismisses itself. After a submit it also opens
 * SpecialOffersDialogFragment as a follow-up.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.os.Bundle
import android.view.View
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ThemeResources
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModelDialogFragment
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class SpecialOfferDialog :
    BaseViewModelDialogFragment<SpecialOfferViewModel>(), KoinComponent {
    val argumentKey = "special_offer"
    /**
     * Filled from the arguments in onCreate and read only when the view all event arrives.
     */
    lateinit var viewAllLink: String
    // Set by newInstance only: a view model goes in no bundle, so a dialog the system re-creates has
    // none, and its close and view all then only do their own part.
    var hscVM: HomeScreenAndroidViewModel? = null
    /**
     * sharedViewModel ties this view model to the host activity, so the ids and loading events
     * posted here reach other observers of that activity's view model.
     */
    private val offersVm: LauncherViewModel by sharedViewModel()
    /**
     * Scoped to this fragment by Koin's viewModel delegate.
     */
    private val specialOfferViewModelLazy: SpecialOfferViewModel by viewModel()
    private val layoutResId = LayoutIds.specialOffersDialog
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        fun newInstance(
            hscVM: HomeScreenAndroidViewModel,
            offerData: SpecialOffer
        ) =
            SpecialOfferDialog().apply {
                // Stored under argumentKey, the same key that onCreate reads back.
                arguments = Bundle().apply { putParcelable(argumentKey, offerData) }
                this.hscVM = hscVM
            }
    }

    override fun getLayoutResId() = layoutResId
    /**
     * Each entry pairs a binding variable with a view model, so the layout can reach both the
     * dialog's own actions and the shared offers state.
     */
    override fun getViewModels() = mapOf(
        BindingVariables.specialOfferViewModel to specialOfferViewModelLazy,
        BindingVariables.offersVm to offersVm
    )

    private fun observeEvents() {
        with(specialOfferViewModelLazy) {
            closeEvent.observe(
                this@SpecialOfferDialog,
                {
                    it.consume {
                        // The home screen is asked to reload before the dialog closes; this step
                        // is skipped when hscVM is null.
                        hscVM?.setPendingReload()
                        dismiss()
                    }
                }
            )
            submitEvent.observe(this@SpecialOfferDialog!!, {
                // The chosen string ids are passed on as Ints, so "42" becomes 42, and the dialog
                // closes.
                it.consume {  ids ->
                    offersVm.idsEvent.value = ConsumableEvent(ids.map { id -> id.toInt() })
                    dismiss()

                    // The follow-up is shown through the activity's fragment manager under the tag
                    // special_offer_completed, right after this dialog is dismissed.
                    val dialog = SpecialOffersDialogFragment.newInstance()
                    dialog.show(activity!!.supportFragmentManager.beginTransaction(), "special_offer_completed")
                }
            })

            viewDialogEvent.observe(this@SpecialOfferDialog!!, {
                it.consume {
                    // Loading is flagged on the shared view model before the home screen is asked
                    // to navigate to viewAllLink.
                    offersVm.loadingEvent.value = ConsumableEvent(true)
                    hscVM?.postNavigationUrl(viewAllLink)
                    dismiss()
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the window's animation style here, once the dialog's window exists.
        dialog?.window?.attributes?.windowAnimations = ThemeResources.firstShowAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first two offers fill the cards. The second is set when there are two or
        // more, while loadDeals still gets all of them.
        arguments?.getParcelable<SpecialOffer>(argumentKey)?.let { parcelable ->
            if (parcelable.offers.isNotEmpty()) specialOfferViewModelLazy.firstOffer.value = parcelable.offers[0]
            if (parcelable.offers.size >= 2) specialOfferViewModelLazy.secondOffer.value = parcelable.offers[1]
            specialOfferViewModelLazy.viewAllTitle.value = parcelable.viewAllTitle
            viewAllLink = parcelable.viewAllUrl
            specialOfferViewModelLazy.loadDeals(parcelable.offers)
        }
        // The observers use the fragment itself as lifecycle owner, so they stay attached from
        // creation to destruction rather than following the view.
        observeEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
