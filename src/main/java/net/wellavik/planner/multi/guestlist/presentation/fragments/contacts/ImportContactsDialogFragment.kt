/*
 * Runs a full-screen dialog where the user picks device contacts to import. Search text, selection
 * changes and import clicks go to the view model, and the fragment renders its view state:
 * loading, a reloaded contact list, import success, or an error. Contacts arrive through the
 * events store as a payload array. A null or empty payload closes the dialog; any other payload is
 * passed on for loading. The view binding exists only between onCreateView and onDestroyView, so
 * all view access goes through a null-safe reference.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.enableMenuItem
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestListPlurals
import net.wellavik.planner.multi.guestlist.GuestlistIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestlistSearchBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportError
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportResult
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ImportContactsView
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ImportContactsViewModel
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaAdapter
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Built through newInstance, which sets the initial count and both callbacks before the view is
 * created.
 */
class ImportContactsDialogFragment: BaseFullScreenDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so view updates arriving outside that
     * window do nothing.
     */
    private var binding: GuestlistSearchBinding? = null
    /**
     * Read from the binding on first access and cached after that. It is handed to the base class
     * as the dialog's app bar.
     */
    private val appBar: AppBarLayout? by lazy { binding?.appBar }
    override fun getAppBarLayout() = appBar
    private var onImportSuccess: (() -> Unit)? = null
    private var onRefreshCallback: (() -> Unit)? = null
    /**
     * Value reported through the isBackDismissible override; it starts as false.
     */
    private var backDismissible: Boolean = false
    override val isBackDismissible: Boolean get() = backDismissible
    private val eventsStore: EventsStore by inject()

    private var initialCount = -1
    /**
     * The parameter lambda runs only when viewModel is first accessed during onViewCreated, so the
     * initialCount set by newInstance is already in place. Later changes to initialCount do not
     * reach the view model.
     */
    private val viewModel: ImportContactsView by viewModel<ImportContactsViewModel> {
        parametersOf(initialCount)
    }

    /**
     * Inflates without attaching to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return GuestlistSearchBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Drops the binding before the base teardown.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Views and the adapter are set up before observers are registered, and the permission check
     * runs last, after the payload observer exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { setupViews(it) }
        observeState()
        requestContactsPermission()
    }

    private fun setupViews(binding: GuestlistSearchBinding) {
        setupToolbar(binding)
        setupSearch(binding)
        setupList(binding)
        binding.errorView.attach(viewModel, this)
        // The list stays hidden until the first view state arrives and makes it visible.
        binding.recyclerView.gone()
    }

    private fun setupToolbar(binding: GuestlistSearchBinding) {
        binding.toolbar.apply {
            prepareDefault(onNavigationClick = { dismiss() })

            updateTitle(0)

            // Import stays disabled until a selection change reports at least one selected
            // contact.
            enableMenuItem(
                itemId = GuestlistIds.actionImportContacts,
                enabled = false,
                enabledColor = GuestColorResources.menuItemEnabled,
                disabledColor = GuestColorResources.menuItemDisabled
            )

            // Returns true only for the import item, leaving other menu items unhandled.
            setSafeOnMenuItemClickListener({
                if (it.itemId == GuestlistIds.actionImportContacts) {
                    viewModel.importSelected()
                    true
                } else {
                    false
                }
            })
        }
    }

    private fun setupSearch(binding: GuestlistSearchBinding) {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every text change sends the full current text to the view model; a null text is
            // ignored.
            override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                query?.let { viewModel.filterContacts(it.toString()) }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun setupList(binding: GuestlistSearchBinding) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter invokes this block, which re-reads selectedContacts each time. For
            // example, 3 selected gives the plural title for 3 and enables import, while 0
            // restores the plain title and disables import.
            adapter = ContactAgendaAdapter(viewModel.agendaItems) {
                updateTitle(viewModel.selectedContacts.size)

                binding.toolbar.enableMenuItem(
                    itemId = GuestlistIds.actionImportContacts,
                    enabled = viewModel.selectedContacts.isNotEmpty(),
                    enabledColor = GuestColorResources.menuItemEnabled,
                    disabledColor = GuestColorResources.menuItemDisabled
                )
            }

            // Scrolling the list hides the keyboard opened by the search field.
            hideKeyboardOnScroll(this@ImportContactsDialogFragment.binding?.searchInput)
        }
    }

    private fun observeState() {
        // Each state first resets the views: the loader shows only while loading, the list becomes
        // visible and the error view is hidden. The branch below may then hide the list again for
        // an error.
        viewModel.viewState.observe(this) { state ->
            binding?.apply {
                loadingView.visibleOrGone(state is ViewState.Loading)
                recyclerView.visible()
                errorView.makeInvisible()
            }

            // Content is handled only when it holds an ImportResult; any other state changes
            // nothing beyond the reset above.
            when (state) {
                is ViewState.Content<*> -> (state.value as? ImportResult)?.let { handleResult(it) }
                is ViewState.Error<*> -> handleError(state.error)
                else -> {}
            }
        }

        // For example, an array with two entries is passed to loadDeviceContacts as its string
        // form.
        eventsStore.getPayloadArray().observe(this) { stateEvent ->
            stateEvent?.consume { array ->
                when {
                    array == null -> dismiss()
                    array.length() == 0 -> dismiss()
                    else -> viewModel.loadDeviceContacts(array.toString())
                }
            }
        }
    }

    private fun handleResult(result: ImportResult) {
        when (result) {
            is ImportResult.ContactsLoaded -> handleContactsLoaded(result)
            is ImportResult.ImportSucceeded -> handleImportSucceeded(result)
        }
    }

    /**
     * An ImportFailure keeps the list and shows a snackbar. Any other error replaces the list with
     * the error view.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is ImportError.ImportFailure -> showSnackbar(GuestlistResourceIds.importContactsError)
            else -> {
                binding?.recyclerView?.gone()

                // Only ErrorResponse.NoInternet counts as offline. The flag feeds both the
                // formatted message and the error view call.
                val noInternet = (error is ErrorResponse.NoInternet)
                val errorMessage = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    hasInternet = !noInternet,
                    className = "ImportContactsDialogFragment",
                    description = null
                )
                binding?.errorView?.showError(noInternet, errorMessage)
            }
        }
    }

    /**
     * The result's content is not read; the adapter is only told to redraw.
     */
    private fun handleContactsLoaded(result: ImportResult.ContactsLoaded) {
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * The refresh callback runs before dismissing and the success callback after it.
     */
    private fun handleImportSucceeded(result: ImportResult.ImportSucceeded) {
        onRefreshCallback?.invoke()
        dismiss()
        onImportSuccess?.invoke()
    }

    /**
     * Nothing happens without an attached activity. If READ_CONTACTS is not granted, the system
     * request is made with request code 0; otherwise a granted event is posted to the events
     * store.
     */
    private fun requestContactsPermission() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    0
                )
            } else {
                // Permission already granted: signal that the contacts can be read
                eventsStore.isAccessGranted().postValue(ConsumableEvent(true))
            }
        }
    }

    /**
     * Does nothing once the binding is gone.
     */
    private fun showSnackbar(@StringRes messageRes: Int) {
        binding?.root?.customSnackbar(
            title = getString(messageRes),
            backgroundColorRes = GuestColorResources.snackbarBackground,
            textColorRes = GuestColorResources.snackbarText,
        )?.show()
    }

    /**
     * A count of 0 shows the fixed import title. A count of 2 uses the plural resource with 2 as
     * both the quantity and the format argument, and falls back to the fixed title when no context
     * is attached.
     */
    private fun updateTitle(count: Int) {
        val title = if (count == 0) {
            getString(GuestlistResourceIds.importContactsTitle)
        } else {
            context?.resources?.getQuantityString(GuestListPlurals.selectedContactsTitle, count, count)
                ?: getString(GuestlistResourceIds.importContactsTitle)
        }
        appBarTitle(title)
    }

    companion object {
        fun newInstance(
            initialCount: Int = -1,
            onContactsImportedSuccess: () -> Unit,
            onRefreshCallback: () -> Unit
        ) = ImportContactsDialogFragment().apply {
            // Qualified with this@apply so the fields of the new fragment are set, not the
            // same-named parameters.
            this@apply.initialCount = initialCount
            this@apply.onImportSuccess = onContactsImportedSuccess
            this@apply.onRefreshCallback = onRefreshCallback
        }
    }
}
