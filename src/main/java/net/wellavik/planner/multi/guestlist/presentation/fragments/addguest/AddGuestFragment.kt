/*
 * Shows a full-screen dialog for picking guests from a grouped, expandable list, searching them,
 * and adding the selection to a guest list. The view model is built from the list id and this
 * fragment, and it pushes ViewState values. observeViewModel toggles the loading and error views
 * and routes each content state through handleUiState to renderGuests or the filtered-list
 * handler. renderGuests works out the selected guests from the group headers and uses them to
 * drive the chips, the title, the select-all box, the toolbar action and which panels are visible.
 * User actions go back to the view model, which answers with new states, so setupViews and
 * observeViewModel run before loadGuests.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.enableMenuItem
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestListPlurals
import net.wellavik.planner.multi.guestlist.GuestlistIds
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestlistScreenBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestGroupItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.GuestListState
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.GuestsError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestsView
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class AddGuestFragment : BaseFullScreenDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; every later use goes through ?. so that
     * callbacks arriving without a view do nothing.
     */
    private var binding: GuestlistScreenBinding? = null

    override fun getAppBarLayout() = appBarLazy

    /**
     * Resolved once, from whichever binding exists at the first read.
     */
    private val appBarLazy by lazy { binding?.appBar }

    override val isBackDismissible: Boolean = false

    /**
     * Typed as the AddGuestsView interface but created as AddGuestViewModel; reading guestListId
     * here is what first pulls the id from the arguments.
     */
    private val viewModel: AddGuestsView by viewModel<AddGuestViewModel> {
        parametersOf(guestListId, this@AddGuestFragment)
    }

    /**
     * Holds the group headers or the flat search results; replaceItems swaps its whole content
     * each time.
     */
    private val guestAdapter = ExpandableAdapter()

    /**
     * Invoked when the view model emits GuestListState.Reset; set through setOnClosedCallback.
     */
    private var onClosed: (() -> Unit)? = null

    /**
     * Set only by newInstance and kept in a plain field rather than in the arguments bundle.
     */
    private var onAddNew: (() -> Unit)? = null

    /**
     * Read from the arguments newInstance sets (-1 without them), and handed to the view model
     * when it is first created.
     */
    private val guestListId by lazy { arguments?.getInt("guestListId", -1) ?: -1 }

    /**
     * Rebuilds the chip group from scratch on every render, one closable chip per selected guest,
     * with the guest id as the view id.
     */
    private fun showChips(
        list: List<Guest>
    ) {
        binding?.chipGroup?.apply {
            removeAllViews()

            list.forEach {
                val chip = layoutInflater.inflate(GuestlistLayouts.guestChip, this, false) as Chip
                chip.text = it.fullName
                chip.id = it.id
                chip.isClickable = false
                chip.isCheckedIconVisible = false
                chip.isChipIconVisible = false
                chip.isCloseIconVisible = true
                addView(chip)
                // The listener names its view parameter _ so that it still means the guest;
                // closing a chip asks the view model to deselect that guest, and the resulting
                // state re-renders the chips.
                chip.setOnCloseIconClickListener { _ ->
                    viewModel.deselectGuest(it)
                }
            }
        }
    }

    /**
     * Keeps the selected sub-items of every header in header order, e.g. A[x selected, y] and B[z
     * selected] give [x, z]; every sub-item is cast to GuestItem, so any other item type throws.
     */
    private fun collectSelectedGuests(
        headers: List<GuestGroupItem>
    ): List<Guest> =
        headers
            .flatMap { it.subItems.filter { sub -> (sub as GuestItem).guest.isSelected } }
            .map { (it as GuestItem).guest }

    /**
     * update false refreshes only the controls around the list and leaves the adapter's current
     * items in place.
     */
    private fun renderGuests(
        headers: List<GuestGroupItem>,
        update: Boolean
    ) {
        val list = collectSelectedGuests(headers)
        updateSelectAll(
            viewModel.guestCount,
            list.size
        )

        showChips(list)
        updateTitle(list.size)

        binding?.apply {
            toolbar.enableMenuItem(
                GuestlistIds.actionAddGuests,
                list.isNotEmpty(),
                GuestColorResources.menuItemEnabled,
                GuestColorResources.menuItemDisabled
            )

            // The footer is shown only while no search is active.
            footerLayout.visibleOrGone(!viewModel.isSearchActive)

            // While a search is active, the select-all row, the header and the tabs are all
            // hidden, whatever the chip count.
            if (!viewModel.isSearchActive) {
                // With no selection the content panel shows and the chip strip hides; one or more
                // selected guests reverses this.
                contentLayout.visibleOrGone(list.isEmpty())
                filterScroll.visibleOrGone(list.isNotEmpty())
            } else {
                contentLayout.gone()
                filterScroll.gone()
            }
        }

        if (update) {
            guestAdapter.replaceItems(headers, true)
        }
    }

    /**
     * Checks the box only when every guest is selected: with 5 guests, 5 selected checks it and 3
     * unchecks it; 0 selected always unchecks it, even when guestCount is 0.
     */
    private fun updateSelectAll(
        guestCount: Int,
        selectCount: Int
    ) {
        when {
            selectCount > 0 ->
                if (selectCount == guestCount) {
                    binding?.checkView?.setChecked(true)
                } else {
                    binding?.checkView?.setChecked(false)
                }
            else -> binding?.checkView?.setChecked(false)
        }
    }

    /**
     * Only GuestsError.DefaultError produces a snackbar here; other errors are shown by errorView
     * in observeViewModel.
     */
    private fun showError(
        error: Throwable
    ) {
        when (error) {
            is GuestsError.DefaultError ->
                binding
                    ?.root
                    ?.customSnackbar(
                        getString(GuestlistResourceIds.addGuestsErrorSaving),
                        GuestColorResources.snackbarTint,
                        GuestColorResources.snackbarBackgroundTint
                    )
                    ?.show()
        }
    }

    private fun handleHeadersUpdate(
        state: GuestListState.AllGuests
    ) {
        renderGuests(state.guestList, true)
    }

    /**
     * Search results show as a flat list with every surrounding panel hidden; chips, title and
     * select-all are left untouched.
     */
    private fun handleItemsUpdate(
        state: GuestListState.FilteredGuests
    ) {
        binding?.apply {
            contentLayout.gone()
            filterScroll.gone()
            footerLayout.gone()
        }
        guestAdapter.replaceItems(state.guestList, true)
    }

    private fun handleFilteredUpdate(
        state: GuestListState.RefreshList
    ) {
        renderGuests(state.parentItems, state.updateList)
    }

    private fun handleUiState(
        state: GuestListState
    ) {
        // Made visible on every content state, before the state is dispatched.
        binding?.listContainer?.visible()

        when (state) {
            is GuestListState.AllGuests -> handleHeadersUpdate(state)
            is GuestListState.RefreshList -> handleFilteredUpdate(state)
            is GuestListState.FilteredGuests -> handleItemsUpdate(state)
            // Reset only notifies the owner; this fragment does not dismiss itself here.
            GuestListState.Reset -> onClosed?.invoke()
        }
    }

    private fun setupAddNewButton(
        binding: GuestlistScreenBinding
    ) {
        // The owner's callback runs before the dialog dismisses.
        binding.button.setSafeOnClickListener {
            onAddNew?.invoke()
            dismiss()
        }
    }

    private fun bindViewModel(
        binding: GuestlistScreenBinding
    ) {
        binding.errorView.attach(viewModel, this)
    }

    private fun setupFilter(
        binding: GuestlistScreenBinding
    ) {
        binding.searchField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // ignored
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Every keystroke sends the full current text to the view model; a null
                    // sequence is skipped.
                    s?.let { viewModel.searchGuests(it.toString()) }
                }

                override fun afterTextChanged(s: Editable?) {
                    // ignored
                }
            }
        )
    }

    private fun setupList(
        binding: GuestlistScreenBinding
    ) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = guestAdapter
            // Scrolling the list hides the keyboard opened by the search field.
            hideKeyboardOnScroll(binding.searchField)
        }
    }

    private fun setupSelectAll(
        binding: GuestlistScreenBinding
    ) {
        binding.checkView.setSafeOnClickListener {
            // Flips the box immediately from its own current state, then tells the view model; the
            // state that follows re-renders and updateSelectAll sets the box again from the real
            // counts.
            val newState = !binding.checkView.isChecked()
            binding.checkView.setChecked(newState)
            viewModel.setAllSelected(newState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuestlistScreenBinding.inflate(
            inflater, container, false
        )

        // Assigned on the line above, so non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass tears down the view, so that later callbacks see null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { setupViews(it) }

        // Registered before loadGuests so that the first emitted state is not missed.
        observeViewModel()

        // Guests are loaded only after the observer is registered.
        viewModel.loadGuests()
    }

    private fun setupToolbar(binding: GuestlistScreenBinding) {
        binding.toolbar.let { toolbar ->
            toolbar.prepareDefault(
                onNavigationClick = {
                    dismiss()
                }
            )
            // The default count of 0 gives the plain title until guests are selected.
            updateTitle()
            toolbar.setSafeOnMenuItemClickListener {
                if (it.itemId == GuestlistIds.actionAddGuests) {
                    // The add action adds the selected guests and consumes the click; other items
                    // fall through.
                    viewModel.addSelectedGuests()
                    true
                } else false
            }
        }
    }

    private fun setupViews(
        binding: GuestlistScreenBinding
    ) {
        setupToolbar(binding)
        setupFilter(binding)
        setupAddNewButton(binding)
        setupSelectAll(binding)
        setupList(binding)

        bindViewModel(binding)
    }

    fun setOnClosedCallback(
        onClosed: () -> Unit
    ) {
        this.onClosed = onClosed
    }

    @Suppress("detekt.ComplexMethod")
    private fun observeViewModel() {
        // Tied to the fragment's own lifecycle; the binding?. guards turn view updates into no-ops
        // while no view exists.
        viewModel.viewState.observe(
            this,
            {
                binding?.apply {
                    loadingView.visibleOrGone(it is ViewState.Loading)
                    // The error view shows only for errors other than DefaultError, which shows as
                    // a snackbar instead.
                    errorView.visibleOrGone(it is ViewState.Error<*> && it.error !is GuestsError.DefaultError)
                }

                // Content whose value is not a GuestListState is ignored.
                when (it) {
                    is ViewState.Content<*> -> (it.value as? GuestListState)?.let { state -> handleUiState(state) }
                    is ViewState.Error<*> -> showError(it.error)
                    else -> Unit
                }
            }
        )
    }

    /**
     * 0 gives the plain title; any other count gives the plural string with the count as its
     * argument, e.g. 3 selects the form for 3 and formats it in; a missing context also falls back
     * to the plain title.
     */
    private fun updateTitle(count: Int = 0) {
        val title = when (count) {
            0 -> getString(GuestlistResourceIds.addGuestsTitle)
            else -> context?.resources?.getQuantityString(
                GuestListPlurals.selectedGuests,
                count,
                count
            ) ?: getString(GuestlistResourceIds.addGuestsTitle)
        }
        appBarTitle(title)
    }

    companion object {

        /**
         * The id goes into the arguments bundle, while the callback goes only into a field on the
         * new instance.
         */
        fun newInstance(
            guestListId: Int,
            onAddNewCallback: () -> Unit
        ): AddGuestFragment = AddGuestFragment().also {
            it.arguments = bundleOf("guestListId" to guestListId)
            it.onAddNew = onAddNewCallback
        }
    }
}
