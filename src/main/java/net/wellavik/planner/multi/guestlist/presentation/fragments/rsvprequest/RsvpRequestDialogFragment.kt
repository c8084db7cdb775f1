/*
 * Shows a full-screen dialog for searching the guest list, selecting guests and passing their ids
 * back to the caller, titled and worded either for an RSVP request or an online invitation.
 * onViewCreated builds the views, starts observing the RSVP view model's state and only then asks
 * it to load guests. Search text goes to the view model, which filters its own contact list. Each
 * loaded state makes the adapter redraw that shared list. Selection changes, from list rows or
 * from chip close icons, drive the done menu item and the chip row. A guest's email can be edited
 * through a separate input dialog that writes the result straight into the guest object.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.enableMenuItem
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListSearchBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model.RsvpRequestState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailGuestViewModel
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import net.wellavik.planner.ui.views.basicinputform.BasicInputState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RsvpRequestDialogFragment : BaseFullScreenDialogFragment(), SendOnlineInvitationsDialogAccessibility {

    /**
     * selectedId is read from the arguments only when the view model is first resolved, in
     * onViewCreated.
     */
    private val rsvpViewModel: RsvpRequestContract by viewModel<RsvpRequestViewModel> {
        parametersOf(selectedId)
    }

    /**
     * Handed to the email input dialog in openEmailForm as the view model behind that form.
     */
    private val emailViewModel: EmailEntryForm by viewModel<EmailGuestViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later use goes through a safe call,
     * so callbacks that run without a view do nothing.
     */
    override var viewBinding: GuestListSearchBinding? = null

    override fun getAppBarLayout(): AppBarLayout? = viewBinding?.appBarLayout

    override val lifecycleOwner: LifecycleCoroutineScope
        get() = lifecycleScope

    /**
     * Null when the argument is missing, including when create was given a null id.
     */
    private val selectedId: Int? by lazy { arguments?.get("selectedId") as Int? }
    /**
     * Receives the ids of all selected guests when the done menu item is pressed. The dialog
     * itself stays open.
     */
    private var onSelectionChanged: ((List<Int>) -> Unit)? = null
    /**
     * Called after the footer button has dismissed the dialog.
     */
    private var onDone: (() -> Unit)? = null
    private var guestAdapter: GuestListAdapter? = null

    /**
     * Falls back to REQUEST_RSVP when no option was stored in the arguments.
     */
    private val messageOption by lazy {
        arguments?.getSerializable("messageOption") as MessageOptions? ?: MessageOptions.REQUEST_RSVP
    }

    /**
     * isBackDismissible reports this flag, which starts false.
     */
    private var isDismissable = false

    override val isBackDismissible: Boolean get() = isDismissable

    // ─────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = GuestListSearchBinding.inflate(inflater, container, false)
        return checkNotNull(viewBinding).root
    }

    override fun onDestroyView() {
        // Clearing the binding before the base teardown keeps any late callback from touching
        // views that are being destroyed.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the view is first created.
        viewBinding?.prepareAccessibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, so it has to exist before a Loaded state reaches
        // renderContent. That is why setup comes before observing and loading.
        viewBinding?.setupViews()

        observeViewModel()
        rsvpViewModel.loadGuests()
    }

    // ─────────────────────────────────────────────────────────────
    // Setup
    // ─────────────────────────────────────────────────────────────

    private fun GuestListSearchBinding.setupViews() {
        // prepareList needs searchInput for hideKeyboardOnScroll, and searchInput already exists
        // in the binding, so the order of these four calls does not matter for that.
        prepareToolbar()
        setupSearch()
        prepareList()
        bindHeader()

        resultsText.setText(
            when (messageOption) {
                MessageOptions.REQUEST_RSVP ->
                    R.string.guestlist_request_rsvp_subtitle

                MessageOptions.SEND_ONLINE_INVITATION ->
                    R.string.guestlist_send_online_invitation_subtitle
            }
        )

        // The view model itself acts as the retry listener, so a retry from the error view goes
        // back to the view model.
        searchConnectionError.attach(
            retryListener = rsvpViewModel,
            lifecycleOwner = this@RsvpRequestDialogFragment
        )

        // The list stays hidden until the first state arrives. The observer makes it visible again
        // for every state.
        recyclerView.gone()
    }

    private fun GuestListSearchBinding.prepareToolbar() {
        val titleRes = when (messageOption) {
            MessageOptions.REQUEST_RSVP ->
                R.string.guestlist_request_rsvp_title

            MessageOptions.SEND_ONLINE_INVITATION ->
                R.string.guestlist_send_online_invitation_title
        }

        toolbar.prepareDefault(
            title = getString(titleRes),
            onNavigationClick = { dismiss() }
        )
        toolbar.inflateMenu(R.menu.rsvp_request_done)

        // Returns true only for the done item, so other menu items fall through to default
        // handling. An empty selection gives an empty list, but the item is disabled then (see
        // onGuestSelectionChanged).
        toolbar.setSafeOnMenuItemClickListener {
            if (it.itemId == R.id.done_btn) {
                onSelectionChanged?.invoke(
                    rsvpViewModel.selectedGuests.map { guest -> guest.id }
                )
                true
            } else false
        }
    }

    private fun GuestListSearchBinding.prepareList() {
        // The adapter gets the view model's filteredContacts list itself, not a copy, so
        // refreshing it means notifying the adapter. Toggling a row calls back into
        // onGuestSelectionChanged.
        guestAdapter = GuestListAdapter(
            items = rsvpViewModel.filteredContacts,
            onContactSelected = this@RsvpRequestDialogFragment::onGuestSelectionChanged,
            onAddEmail = { guest ->
                openEmailForm(guest)
            }
        )

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = guestAdapter
            hideKeyboardOnScroll(searchInput)
        }
    }

    private fun GuestListSearchBinding.setupSearch() {
        searchInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the whole current text on each change, so deleting characters widens
                    // the filter again. Results come back through the state observer.
                    s?.let { rsvpViewModel.filterContacts(it.toString()) }
                }
            })
        }
    }

    private fun GuestListSearchBinding.bindHeader() {
        // Despite the method's name, this fills the footer that renderContent shows when the
        // filtered list is empty.
        footer.apply {

            firstText.text = when (messageOption) {
                MessageOptions.REQUEST_RSVP ->
                    getString(R.string.guestlist_request_rsvp_start_message)

                MessageOptions.SEND_ONLINE_INVITATION ->
                    getString(R.string.guestlist_send_online_invitation_start_message)
            }

            // The dialog is dismissed before onDone runs, so the caller's callback sees it already
            // closing.
            button.setOnClickListener {
                dismiss()
                onDone?.invoke()
            }
        }
    }

    private fun observeViewModel() {
        // Each state first resets the screen: the spinner shows only while loading, the list is
        // made visible and the error view hidden. An Error state then hides the list again in
        // showError.
        rsvpViewModel.state.observe(this) { state ->
            viewBinding?.searchLoading?.visibleOrGone(state is ViewState.Loading)
            viewBinding?.recyclerView?.visible()
            viewBinding?.searchConnectionError?.makeInvisible()

            // A Content value that is not an RsvpRequestState is ignored. Loading and any other
            // state only get the reset above.
            when (state) {
                is ViewState.Content<*> -> {
                    (state.value as? RsvpRequestState)
                        ?.let(::handleState)
                }

                is ViewState.Error<*> -> state.error.let(::showError)

                else -> Unit
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // State Handling
    // ─────────────────────────────────────────────────────────────

    private fun handleState(state: RsvpRequestState) {
        when (state) {
            is RsvpRequestState.Loaded ->
                renderContent(state)
        }
    }

    /**
     * The state parameter is not read. Everything comes from the view model's lists.
     */
    private fun renderContent(state: RsvpRequestState.Loaded) {
        viewBinding?.apply {
            // A full redraw is needed because filtering changes the shared list in place, with no
            // per-item diff.
            recyclerView.adapter?.notifyDataSetChanged()
            // The footer appears only when the filtered list is empty, for example when a search
            // matches no guest.
            footer.root.visibleOrGone(rsvpViewModel.filteredContacts.isEmpty())
        }

        // This uses the unfiltered contacts, so a search with no matches does not count as having
        // no guests.
        prepareForAccessibility(rsvpViewModel.contacts.isEmpty())
    }

    private fun showError(throwable: Throwable) {
        viewBinding?.recyclerView?.gone()

        // Only ErrorResponse.NoInternet counts as a lost connection. The formatter's first
        // argument is true for every other error.
        val isNoConnection =
            throwable is ErrorResponse.NoInternet

        val message = DonutWorryTrackingFormatter()
            .formatNativeErrorMessage(
                isNoConnection.not(),
                "ImportContactsDialogFragment",
                null
            )

        viewBinding?.searchConnectionError
            ?.showError(
                isConnectionLost = isNoConnection,
                trackingInfo = message
            )
    }

    /**
     * Both buttons close the alert. Only the one labelled with the action string goes on to the
     * email form for the same guest.
     */
    private fun showRemoveDialog(guest: RSVPGuest) {
        context
            ?.buildAlertDialog(
                titleRes = R.string.guestlist_remove_dialog_title,
                messageRes = R.string.guestlist_remove_dialog_message_1,
                positiveButton = AlertDialogButton(R.string.guestlist_remove_dialog_cancel) { dialog, _ ->
                    dialog.dismiss()
                },
                negativeButton = AlertDialogButton(R.string.guestlist_remove_dialog_action) { dialog, _ ->
                    dialog.dismiss()
                    openEmailForm(guest)
                }
            )?.show()
    }

    private fun openEmailForm(guest: RSVPGuest) {

        // The guest's current data becomes the form's starting entity.
        val emailEntity = guest.toEmailFormEntity()

        BasicInputDialogFragment
            .create(
                emailEntity,
                emailViewModel,
                { isNetworkError: Boolean ->
                    DonutWorryTrackingFormatter().formatNativeErrorMessage(
                        isNetworkError.not(),
                        "EmailFormBottomSheetDialog",
                        null
                    )
                },
                { state: BasicInputState ->
                    val email =
                        (state as? BasicInputState.EntityUpdated)
                            ?.entityName
                            .orEmpty()

                    // Any result state other than EntityUpdated yields an empty string, which
                    // overwrites the guest's email with "". The guest object is changed in place,
                    // so the adapter row shows it after the redraw below.
                    guest.email = email

                    // Only this guest's row is redrawn, found by identity or equality in the
                    // adapter's items. If the guest is no longer in that list, indexOf returns -1.
                    guestAdapter?.let { adapter ->
                        adapter.notifyItemChanged(adapter.items.indexOf(guest))
                    }
                },
                // The form shows no remove action, so no dismiss callback is needed.
                null,
                guest.fullName(),
                getString(R.string.guest_list_email_form_hint),
                32,
                false
            ).show(
                childFragmentManager,
                BasicInputDialogFragment::class.java.name
            )
    }

    // ─────────────────────────────────────────────────────────────
    // Menu
    // ─────────────────────────────────────────────────────────────

    private fun onGuestSelectionChanged() {
        // Done is enabled only while at least one guest is selected, for example enabled with one
        // chip and disabled again after its close icon removes it.
        viewBinding?.toolbar?.enableMenuItem(
            itemId = R.id.done_btn,
            enabled = rsvpViewModel.selectedGuests.isNotEmpty(),
            enabledColor = R.color.branding_6,
            disabledColor = R.color.branding_gray_2
        )

        // Runs after the menu update, so the chips and the done item both reflect the same
        // selectedGuests snapshot.
        renderSelectedGuests(rsvpViewModel.selectedGuests)
    }

    private fun renderSelectedGuests(
        selectedGuests: List<RSVPGuest>
    ) {
        // The chip row and the subtitle text replace each other: chips while anything is selected,
        // the subtitle otherwise.
        viewBinding?.chipsScroll?.visibleOrGone(selectedGuests.isNotEmpty())
        viewBinding?.resultsText?.visibleOrGone(selectedGuests.isEmpty())

        // The chips are rebuilt from scratch on each call, so chips always match selectedGuests
        // and never pile up as duplicates.
        viewBinding?.chipGroup?.let { chipGroup ->
            chipGroup.removeAllViews()

            selectedGuests.forEach { guest ->
                val chip = layoutInflater.inflate(
                    R.layout.chip_selected_filter,
                    chipGroup,
                    false
                ) as Chip

                chip.apply {
                    text = guest.name

                    // Tapping the chip body does nothing. Only the close icon acts.
                    isClickable = false
                    isCheckedIconVisible = false
                    isChipIconVisible = false
                    isCloseIconVisible = true

                    contentDescription =
                        "${guest.name} ${getString(R.string.donut_accessibility_remove_filter)}"

                    setOnCloseIconClickListener {
                        // Clearing the flag here is what removes the guest from selectedGuests,
                        // which onGuestSelectionChanged reads next. That call rebuilds the chip
                        // group, so this chip is discarded.
                        guest.isSelected = false

                        onGuestSelectionChanged()

                        // Without this redraw, the list row would still show the guest as
                        // selected.
                        guestAdapter?.let { adapter ->
                            adapter.notifyItemChanged(adapter.items.indexOf(guest))
                        }

                        // The removal is announced for screen-reader users, because the chip they
                        // activated has just disappeared.
                        chipGroup.playAccessibilitySpeaker(
                            announcement = "${guest.name} ${getString(R.string.guestlist_accessibility_removed_from_filter)}"
                        )
                    }
                }

                chipGroup.addView(chip)
            }
        }
    }

    companion object {

        /**
         * messageOption picks every title and message text, and selectedId is passed to the view
         * model: both go in the arguments, so a dialog the system re-creates keeps them. The
         * callbacks are set directly on the new instance.
         */
        fun create(
            messageOption: MessageOptions,
            selectedId: Int?,
            onDone: (() -> Unit)?,
            onSelectionChanged: ((List<Int>) -> Unit)?
        ): RsvpRequestDialogFragment =
            RsvpRequestDialogFragment().apply {
                // These two values go into the arguments, where a re-created dialog can read them
                // back. A null selectedId is stored as null and read back as null.
                arguments = bundleOf("messageOption" to messageOption, "selectedId" to selectedId)
                // The callbacks are plain fields on this instance, so only the instance returned
                // here holds them.
                this.onDone = onDone
                this.onSelectionChanged = onSelectionChanged
            }
    }
}
