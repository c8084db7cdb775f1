/*
 * A dialog that lists the offers of a SpecialOffer, lets the user check them and submits the
 * checked ones through SpecialOfferViewModel. Its view model observers are registered in onCreate.
 * A close event marks a pending reload on the home-screen view model and dismisses the dialog. A
 * submit event posts the submitted ids as Ints to the activity-shared LauncherViewModel, dismisses
 * the dialog and then signals that the update is done. The confirm button is enabled only while at
 * least one offer is checked.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.specialoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.home.databinding.ItemPlannerBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.specialoffers.SpecialOffersAdapter
import net.wellavik.planner.ui.SelectorTheme
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpecialOffersDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so updateConfirmButton does nothing
     * outside that window.
     */
    private var binding: ItemPlannerBinding? = null

    private val offersViewModel : SpecialOfferViewModel by viewModel()
    /**
     * Koin's sharedViewModel is scoped to the host activity, so idsEvent set here is visible to
     * other screens of that activity.
     */
    private val mvvmViewModel : LauncherViewModel by sharedViewModel()

    /**
     * Assigned only in newInstance and read in both event observers, so an instance created any
     * other way throws when an event arrives.
     */
    lateinit var hscVM : HomeScreenAndroidViewModel
    private var specialOffer: SpecialOffer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, SelectorTheme.dialogStyle)

        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogBinding = ItemPlannerBinding.inflate(inflater, container, false)
        binding = dialogBinding

        return dialogBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            setupViews(this)
        }
    }

    private fun observeViewModel() {
        // The observers use the fragment as lifecycle owner because onCreate runs before any view
        // exists.
        offersViewModel.closeEvent.observe(this, Observer {
            it.consume {
                hscVM.setPendingReload()
                dismiss()
            }
        })

        offersViewModel.submitEvent.observe(
                this,
                Observer {
                    it.consume {
                        // Each id is converted with toInt() and wrapped in a ConsumableEvent, so
                        // the receiver can handle it only once.
                        mvvmViewModel.idsEvent.value = ConsumableEvent(it.map { id ->  id.toInt()})
                        dismiss()
                        hscVM.signalUpdateDone()
                    }
                }
        )
    }

    private fun setupViews(binding: ItemPlannerBinding) {
        // Check Submit button state
        updateConfirmButton()

        specialOffer?.let { offer ->
            val adapterOffers = SpecialOffersAdapter(offer.offers.orEmpty().toMutableList())
            adapterOffers.onOfferClick = { updateConfirmButton() }

            val layoutManager = LinearLayoutManager(activity)

            binding.list.run {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                adapter = adapterOffers
            }

            binding.button.setSafeOnClickListener {
                // Only checked offers are stored before submitting, and an empty list is stored
                // when offers is null.
                offersViewModel.allOffers.value = specialOffer?.offers?.filter { it.checked } ?: mutableListOf()
                offersViewModel.submitSelection()
            }

            binding.image.setSafeOnClickListener {
                offersViewModel.trackCloseClick()
            }

            binding.price.setSafeOnClickListener {
                // Checks every offer and then redraws the whole list, because each row's state may
                // have changed.
                adapterOffers.checkAllOffers()
                adapterOffers.notifyDataSetChanged()
            }

        }

    }

    private fun updateConfirmButton() {
        binding?.button?.run {
            // For example, with three offers and one checked, any returns true and the button is
            // enabled; with null offers the result is false.
            val isEnabled = specialOffer?.offers?.any { it.checked } ?: false
            componentEnabled = isEnabled
        }
    }

    companion object {
        fun newInstance(specialOffer: SpecialOffer, viewModel : HomeScreenAndroidViewModel): SpecialOffersDialog {
            return SpecialOffersDialog().apply {
                this.specialOffer = specialOffer
                hscVM = viewModel
            }
        }
    }
}
