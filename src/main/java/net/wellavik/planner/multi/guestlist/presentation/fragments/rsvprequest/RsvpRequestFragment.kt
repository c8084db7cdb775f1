/*
 * Shows a full-screen dialog where the user picks guests, narrowed by a search field, to receive
 * either an RSVP request or an online invitation, chosen by the MessageOptions argument. The view
 * model loads the guests and emits view states: a Content state holding a Loaded model refreshes
 * the list, footer and toolbar menu, and an Error state shows the error view. The adapter reads
 * the view model's filtered list and reports selection changes, which redraw the chips of selected
 * guests and enable the send item. The send item passes the selected guest ids to a message
 * dialog, and a row's add-e-mail action opens an input dialog that writes the address back onto
 * that guest.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ChipSearchBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model.RsvpRequestState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.RequestRsvpMessageDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryForm
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import net.wellavik.planner.ui.views.basicinputform.BasicInputState
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/*
* RSVP Request main fragment dialog implementation
* */
internal class RsvpRequestFragment : DialogFragment(), RequestRSVPDialogAccessibility, FullScreenDialog {

    override val isBackDismissible: Boolean = true

    /**
     * The view model is created on first access with sourceId as its parameter, read from the
     * arguments create() sets; the first access is in onViewCreated.
     */
    private val viewModel: RsvpRequestContract by viewModel<RsvpRequestViewModel> { parametersOf(sourceId) }
    // Read anew for each e-mail dialog: the definition is a factory, and the dialog clears the view
    // model it was given when it is destroyed.
    private val emailViewModel: EmailEntryForm get() = get()

    override fun getAppBarLayout(): AppBarLayout? = viewBinding?.appBar

    /**
     * Bound in onViewCreated and set to null in onDestroyView; every use goes through a safe call,
     * so work that runs after the view is gone does nothing.
     */
    override var viewBinding: ChipSearchBinding? = null

    override val lifecycleOwner: LifecycleCoroutineScope get() = lifecycleScope

    /**
     * Built in setupRecycler; the chip close action and the e-mail result use it to redraw a
     * single guest row.
     */
    private var adapter: GuestListAdapter? = null

    private val messageOptions by lazy {
        arguments?.getSerializable("messageOption") as MessageOptions? ?: MessageOptions.REQUEST_RSVP
    }
    /**
     * Run after the message dialog reports a send, right after this dialog dismisses itself.
     */
    private var onSentCallback: (() -> Unit)? = null
    /**
     * Run by the footer button, after this dialog dismisses itself.
     */
    private var onCloseCallback: (() -> Unit)? = null
    private val sourceId: Int? by lazy { arguments?.get("sourceId") as Int? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, so it has to run
        // here in onCreate.
        setStyle(STYLE_NORMAL, R.style.fullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.chip_search, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so nothing reaches the old views while the view is torn down.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews, since every setup step reaches the views
        // through it.
        viewBinding = ChipSearchBinding.bind(view)
        setupViews()
        // Observing starts before loadGuests and after setupRecycler, so the adapter exists when
        // the first Content state calls notifyDataSetChanged.
        observeViewState()
        viewModel.loadGuests()
    }

    private fun setupViews() {
        viewBinding?.toolbar?.setupToolbar()
        setupSearch()
        setupRecycler()
        setupFooter()
        // The empty text is shown while no guest is selected; renderGuestChips switches it with
        // the chip row.
        viewBinding?.emptyText?.text = getString(
            when (messageOptions) {
                MessageOptions.REQUEST_RSVP -> R.string.requestRsvp_emptyGuests
                MessageOptions.SEND_ONLINE_INVITATION -> R.string.onlineInvitation_emptyGuests
            }
        )
        viewBinding?.errorView?.attach(viewModel, this@RsvpRequestFragment)
        // Hidden until the first state emission, which makes the list visible again in
        // observeViewState.
        viewBinding?.recyclerView?.gone()
        disableAccessibility()
    }

    private fun MaterialToolbar.setupToolbar() {
        prepareDefault(
            title = getString(
                when (messageOptions) {
                    MessageOptions.REQUEST_RSVP -> R.string.request_rsvp_title
                    MessageOptions.SEND_ONLINE_INVITATION -> R.string.online_invitation_title
                }
            ),
            onNavigationClick = { dismiss() },
            contentDescriptionRes = R.string.nav_close,
            onTitleClick = { viewBinding?.recyclerView?.scrollToPosition(0) },
        )
        // The menu resource depends on the option, and setMenuEnabled runs after it so the first
        // item exists to disable.
        this.inflateMenu(
            when (messageOptions) {
                MessageOptions.REQUEST_RSVP -> R.menu.rsvp_request
                MessageOptions.SEND_ONLINE_INVITATION -> R.menu.online_invitation
            }
        )

        // Called with its default false, so the first menu item stays disabled until a guest is
        // selected.
        setMenuEnabled()
    }

    private fun setupSearch() = viewBinding?.searchEditText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The whole current text is passed on each change, not only the edited part; a null
            // sequence is skipped.
            s?.let { viewModel.filterContacts(it.toString()) }
        }
    })

    private fun setupRecycler() {
        // The adapter gets viewModel.filteredContacts, and later refreshes redraw it with
        // notifyDataSetChanged instead of passing a new list.
        adapter = GuestListAdapter(
            items = viewModel.filteredContacts,
            onContactSelected = ::onGuestSelectionChanged,
            onAddEmail = { rsvpGuest -> showEmailForm(rsvpGuest) }
        )
        viewBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RsvpRequestFragment.adapter
            hideKeyboardOnScroll(viewBinding?.searchEditText)
        }
    }

    private fun setupFooter() {
        viewBinding?.searchBar?.firstText?.text = when (messageOptions) {
            MessageOptions.REQUEST_RSVP -> getString(R.string.multi_guestlist_send_request_selected_guests)
            MessageOptions.SEND_ONLINE_INVITATION -> getString(R.string.multi_guestlist_send_invitation_selected_guests)
        }
        // The footer is only visible when the guest list is empty, so this button is the way out
        // in that case.
        viewBinding?.searchBar?.button?.setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
        }
    }

    /**
     * Each emission first resets the loading, list and error views, then branches; a Content value
     * that is not an RsvpRequestState is ignored.
     */
    private fun observeViewState() = viewModel.state.observe(this) { state ->
        viewBinding?.loadingView?.visibleOrGone(state is ViewState.Loading)
        viewBinding?.recyclerView?.visible()
        viewBinding?.errorView?.makeInvisible()

        when (state) {
            is ViewState.Content<*> -> (state.value as? RsvpRequestState)?.let { handleModel(it) }
            is ViewState.Error<*> -> showErrorState(state.error)
            else -> Unit // Loading already handled
        }
    }

    private fun handleModel(model: RsvpRequestState) {
        // Any RsvpRequestState other than Loaded leaves the views as the reset above left them.
        if (model is RsvpRequestState.Loaded) updateGuestList(model)
    }

    private fun updateGuestList(model: RsvpRequestState.Loaded) {
        viewBinding?.run {
            recyclerView.adapter?.notifyDataSetChanged()
            // These checks use the full contacts list, not the filtered one: with 3 guests and a
            // search matching none, the footer stays gone and the menu items stay visible.
            searchBar.root.visibleOrGone(viewModel.contacts.isEmpty())
            toolbar.menu?.run {
                repeat(size()) { idx ->
                    getItem(idx).isVisible = viewModel.contacts.isNotEmpty()
                }
            }
        }
        prepareForAccessibility(viewModel.contacts.isEmpty())
    }

    private fun showErrorState(e: Throwable) {
        viewBinding?.recyclerView?.gone()
        // A NoInternet error is shown as a lost connection; any other error passes true as the
        // formatter's first flag.
        val isNoInternet = e is ErrorResponse.NoInternet
        val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(
            !isNoInternet,
            "ImportContactsDialogFragment",
            null
        )
        viewBinding?.errorView?.showError(
            isConnectionLost = isNoInternet,
            trackingInfo = message
        )
    }

    private fun onGuestSelectionChanged() {
        // Send is enabled only while at least one guest is selected, for example 0 selected gives
        // disabled and 1 gives enabled.
        setMenuEnabled(viewModel.selectedGuests.isNotEmpty())
        renderGuestChips(viewModel.selectedGuests)
    }

    private fun renderGuestChips(guests: List<RSVPGuest>) {
        viewBinding?.chipScrollView?.visibleOrGone(guests.isNotEmpty())
        viewBinding?.emptyText?.visibleOrGone(guests.isEmpty())
        viewBinding?.chipGroup?.let { chipGroup ->
            chipGroup.removeAllViews()
            guests.forEach { guest ->
                val chip = layoutInflater.inflate(R.layout.item_guest_chip, chipGroup, false) as Chip
                chip.text = guest.fullName()
                chip.isClickable = false
                chip.isCheckedIconVisible = false
                chip.isChipIconVisible = false
                chip.isCloseIconVisible = true
                chip.contentDescription = "${guest.name} ${getString(R.string.guest_chip_remove_description)}"
                chipGroup.addView(chip)
                chip.setOnCloseIconClickListener {
                    // Clearing the flag and calling onGuestSelectionChanged rebuilds the chips
                    // without this one and disables send if it was the last selected guest.
                    guest.isSelected = false
                    onGuestSelectionChanged()
                    // The guest's row is found by its position in the adapter's items so its
                    // checkbox state is redrawn.
                    adapter?.let { guestAdapter -> guestAdapter.notifyItemChanged(guestAdapter.items.indexOf(guest)) }
                    // Spoken feedback is given because the removed chip disappears from the
                    // screen.
                    chipGroup.playAccessibilitySpeaker("${guest.name} ${getString(R.string.guest_chip_removed)}")
                }
            }
        }
    }

    /**
     * The dialog is shown in the child fragment manager, with a fresh e-mail view model from the
     * emailViewModel getter. Its result callback stores entityName as the guest's e-mail when the
     * result is EntityUpdated; any other result sets the e-mail to an empty string. After either
     * case the guest's row is redrawn.
     */
    private fun showEmailForm(guest: RSVPGuest) {
        BasicInputDialogFragment.create(
            selectedItem = guest.toEmailFormEntity(),
            viewModel = emailViewModel,
            errorMessageProvider = {
                DonutWorryTrackingFormatter().formatNativeErrorMessage(!it, "EmailFormBottomSheetDialog", null)
            },
            resultCallback = {
                val email = (it as? BasicInputState.EntityUpdated)?.entityName.orEmpty()
                guest.email = email
                adapter?.let { guestAdapter -> guestAdapter.notifyItemChanged(guestAdapter.items.indexOf(guest)) }
            },
            onDismissCallback = null,
            titleText = guest.fullName(),
            hintText = getString(R.string.guest_list_email_form_hint),
            inputType = 32,
            showRemoveAction = false
        ).show(childFragmentManager, BasicInputDialogFragment::class.java.name)
    }

    private fun showRemoveDialog(guest: RSVPGuest) {
        context?.buildAlertDialog(
            titleRes = R.string.multi_guestlist_confirm_remove_recipient,
            messageRes = R.string.multi_guestlist_confirm_remove_recipient_message,
            negativeButton = AlertDialogButton(R.string.multi_guestlist_cancel_remove_recipient) { dialog, _ ->
                dialog.dismiss()
            },
            positiveButton = AlertDialogButton(R.string.multi_guestlist_confirm_confirm_remove_recipient) { dialog, _ ->
                dialog.dismiss()
                showEmailForm(guest)
            }
        )?.show()
    }

    private fun showMessageDialog(guestIds: List<Int>) {
        // When the message dialog reports a send, this dialog closes as well and then
        // onSentCallback runs.
        val dlg = RequestRsvpMessageDialogFragment.newInstance(guestIds) {
            dismiss()
            onSentCallback?.invoke()
        }
        dlg.show(childFragmentManager, RequestRsvpMessageDialogFragment::class.java.simpleName)
    }

    /**
     * Only the item at index 0 is enabled or disabled. The click listener is set again on every
     * call, and it handles only R.id.send by opening the message dialog with the ids of the guests
     * selected at click time. Any other item returns false and is left to the default handling.
     */
    fun setMenuEnabled(enabled: Boolean = false) {
        viewBinding?.toolbar?.menu?.getItem(0)?.isEnabled = enabled
        viewBinding?.toolbar?.setSafeOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.send) {
                showMessageDialog(viewModel.selectedGuests.map { it.id })
                true
            } else {
                false
            }
        }
    }

    companion object {
        /**
         * The options go in the arguments Bundle, so a dialog the system re-creates keeps them;
         * the callbacks are kept in plain fields, on the instance built here only. Without
         * create(), messageOptions is REQUEST_RSVP and sourceId null.
         */
        fun create(
            messageOption: MessageOptions,
            sourceId: Int? = null,
            onCloseCallback: (() -> Unit)? = null,
            onSentCallback: (() -> Unit)? = null,
        ): RsvpRequestFragment = RsvpRequestFragment().apply {
            arguments = bundleOf("messageOption" to messageOption, "sourceId" to sourceId)
            this.onCloseCallback = onCloseCallback
            this.onSentCallback = onSentCallback
        }
    }
}
