/*
 * Shows a full-screen vendor search dialog. The companion factory must set the home-screen view
 * model and lifecycle owner before the fragment is created. onCreate links the dialog's view model
 * to the home-screen one, clears the previous selection, records the origin and starts observing
 * events. onViewCreated then opens the keyboard and shows any passed search text, and the first
 * onStart builds the result list. A chosen vendor is forwarded to the activity-scoped launcher
 * view model, and any dismissal marks the search as hidden in the home-screen state.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.CardResources
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ThemeResources
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModelDialogFragment
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VendorSearchDialog : BaseViewModelDialogFragment<VendorSearchViewModel>() {

    /**
     * Records where the dialog was opened from. onCreate copies it into the view model's source
     * before observers start.
     */
    enum class DialogOrigin {
        FROM_HOME,
        FROM_EDIT_PROFILE,
        FROM_SUMMARY_PROFILE
    }

    override fun getLayoutResId(): Int = LayoutIds.dialog_vendor_search

    /**
     * Binds the dialog's own view model, the activity-scoped launcher view model and the
     * home-screen view model to the layout. Reading hscVM here throws if the factory never set it.
     */
    override fun getViewModels(): Map<Int, ViewModel> =
        mapOf(
            BindingVariables.viewModel to viewModel,
            BindingVariables.launcherViewModel to baseViewModel,
            BindingVariables.hscVM to hscVM
        )

    /**
     * Only the factory sets this. A fragment that the system rebuilds with its no-argument
     * constructor leaves it unset, so onCreate checks isInitialized and dismisses in that case.
     */
    lateinit var hscVM: HomeScreenAndroidViewModel
    lateinit var owner: LifecycleOwner
    private var origin: DialogOrigin? = null
    private var searchText: String? = null

    /**
     * Lets onStart tell the first start of this instance apart from later restarts.
     */
    private var firstLaunch = true

    private val baseViewModel: LauncherViewModel by activityViewModel()

    private val utilsLazy: KeyboardHelper by inject()

    val viewModel: VendorSearchViewModel by viewModel()

    private fun observeViewModel() {
        // A close event from the home-screen state hides the search field's keyboard before
        // dismissing.
        with(hscVM.state.closeVendorSearchEvent) {
            observe(this@VendorSearchDialog) { event ->
                event?.consume {
                    context?.hideKeyboard(view?.findViewById<EditText>(ViewIds.etVendorSearch))
                    dismiss()
                }
            }
        }
        // Re-wraps the selected pair in a new ConsumableEvent on the launcher view model's
        // toggleEvent, so that side consumes it separately.
        with(viewModel.vendorSelectedEvent) {
            observe(this@VendorSearchDialog) { event ->
                event?.consume { pair -> baseViewModel.toggleEvent.value = ConsumableEvent(pair) }
            }
        }
        // Adding a vendor clears the search field.
        with(viewModel.addVendorEvent) {
            observe(this@VendorSearchDialog) { event ->
                event?.consume { view?.findViewById<EditText>(ViewIds.etVendorSearch)?.setText(null) }
            }
        }
    }

    private fun bindSearchText() {
        view?.findViewById<TextView>(ViewIds.tvSearchText)?.apply {
            // A null or empty search text hides the label; otherwise the label shows it.
            visibleOrGone(!searchText.isNullOrEmpty())
            text = searchText
        }
    }

    /**
     * Returns null and sets nothing when the view does not exist yet. The adapter follows the
     * factory's owner lifecycle, not this dialog's.
     */
    private fun setupRecyclerView(): RecyclerView? = view?.findViewById<RecyclerView>(ViewIds.rvVendorSearch)?.also {
        it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        it.adapter = VendorSearchAdapter(viewModel.vendorItems, viewModel).apply {
            bindLifecycle(owner)
        }
        // The divider is added only when no decoration exists, so calling this again does not
        // stack dividers.
        if (it.itemDecorationCount == 0) {
            val divider = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it.context.drawable(CardResources.divider)!!)
            it.addItemDecoration(divider)
        }
        it.hideKeyboardOnScroll(view?.findViewById<EditText>(ViewIds.etVendorSearch))
    }

    // -----------------------------------------------------------------------------
    /// LifeCycle
    // -----------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, ThemeResources.vendorSearchDialog)
        // Resets the previous selection and passes the origin before observers register and the
        // profile refresh runs.
        if (this::hscVM.isInitialized) {
            viewModel.hscVM = hscVM
            viewModel.hscVM.state.vendorSearchSelection.value = null
            viewModel.getSource().value = origin
            observeViewModel()
            viewModel.refreshProfileIfFromSummary()
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The search field must exist in the layout, since the !! throws otherwise.
        context?.showKeyboard(view.findViewById<EditText>(ViewIds.etVendorSearch)!!)
        activity?.let { context ->
            utilsLazy.attachHideKeyboardListener(context, view.findViewById<ConstraintLayout>(ViewIds.root_layout)!!)
        }
        bindSearchText()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs whatever closed the dialog, so the home-screen state always learns the search is
        // gone.
        hscVM.state.setVendorSearchVisible(false)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start so the window keeps filling the screen after a reshow.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the first start sets up the list and uses the entry animation
        if (firstLaunch) {
            firstLaunch = false
            dialog?.window?.setWindowAnimations(ThemeResources.firstShowAnimation)
            setupRecyclerView()
        } else {
            dialog?.window?.setWindowAnimations(ThemeResources.reshowAnimation)
        }
    }

    companion object VendorSearchDialogFactory {
        fun create(
            hscVM: HomeScreenAndroidViewModel,
            owner: LifecycleOwner,
            behavior: DialogOrigin,
            searchText: String?
        ): VendorSearchDialog = VendorSearchDialog().apply {
            this.hscVM = hscVM
            this.owner = owner
            this.origin = behavior
            this.searchText = searchText
        }
    }
}
