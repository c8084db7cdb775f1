/*
 * Shows guests in groups inside a full dialog, lets the user select several of them, and applies a
 * popup menu action to the selection: move, change status or remove. newInstance puts the flags
 * and initialStatus in the arguments and the groups in a field. onViewCreated passes the groups to
 * the view model, builds the views, observes its state and then asks it to post the groups.
 * Selection toggles go to the view model, and menu actions read its selectedGuests. The view
 * model's states either refill the list or fire the callback properties and dismiss, and its
 * errors open a retry dialog.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestError
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListPopUpBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.GuestListError
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.GuestSelectorState
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorActions
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorViewModel
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The caller sets the callback properties after newInstance; each stays null until then, and a
 * null callback is skipped.
 */
class GuestSelectorFragment : DialogFragment() {

    /**
     * Called by the move action with the current non-empty selection, just before the dialog
     * dismisses.
     */
    var onGuestsSelected: ((List<Guest>) -> Unit)? = null
    /**
     * Called with deletedGuestList when the view model reports DeletedGuests, before
     * onCompleteListener and dismiss.
     */
    var onGuestsAdded: ((List<Guest>) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    /**
     * Fires on DeletedGuests and on Empty, always before dismiss(), so it runs before
     * onDismissListener.
     */
    var onCompleteListener: (() -> Unit)? = null
    /**
     * initialStatus is read from the arguments newInstance sets, so an instance the system
     * re-creates gets it back. bridgeList, list items no Bundle holds, is a plain field, so it
     * holds only for the instance built by newInstance; any other instance sees null.
     */
    private val initialStatus by lazy { arguments?.get("initialStatus") as? Int }
    private var bridgeList: List<GuestGroupHeaderItem>? = null

    /**
     * Holds a value only between onViewCreated and onDestroyView; every use goes through a safe
     * call, so a state that arrives without a view changes nothing on screen.
     */
    private var binding: GuestListPopUpBinding? = null

    /**
     * Created lazily, on the first access in onViewCreated, with initialStatus read from the
     * arguments newInstance sets.
     */
    private val viewModel: GuestSelectorActions by viewModel<GuestSelectorViewModel> {
        parametersOf(initialStatus)
    }

    private val adapter by inject<GuestListAdapter> { parametersOf(false) }

    /**
     * Both flags read false when there are no arguments, although newInstance defaults canMove to
     * true.
     */
    private val canMove by lazy { arguments?.getBoolean("canMove") ?: false }
    private val canChangeStatus by lazy { arguments?.getBoolean("canChangeStatus") ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.GuestSelectorDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; binding is bound to this view later, in
        // onViewCreated.
        return inflater.inflate(R.layout.guest_list_pop_up, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so no code after this point holds the old view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path (close button, move, completed deletion, Empty), so the
        // caller hears of each one.
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListPopUpBinding.bind(view)
        // A null bridgeList (an instance the system re-created) keeps the groups the view model
        // holds: those of a retained view model, none in a new one.
        bridgeList?.let { viewModel.setGroups(it) }
        setupViews()
        observeViewState()
        // Runs on every view creation, after the observer is attached, so each new view starts
        // from the stored groups.
        viewModel.postGroups()
    }

    private fun observeViewState() {
        // Toggles the loading view on every emission, and then dispatches by state type.
        viewModel.state.observe(this) { state ->
            binding?.loadingView?.visibleOrGone(ViewState.Loading == state)
            // Content payloads go to handleEvent and errors to handleError; any other state only
            // updates the loading view.
            when (state) {
                is ViewState.Content<*> -> handleEvent(state.value)
                is ViewState.Error<*> -> handleError(state.error)
                else -> Unit
            }
        }
    }

    /**
     * GroupsLoaded refills the list. DeletedGuests and Empty end the dialog after the callbacks,
     * and other payloads are ignored.
     */
    private fun handleEvent(value: Any?) = when (value) {
        is GuestSelectorState.GroupsLoaded -> scrollToFirstSelected(value.groupList)

        is GuestSelectorState.DeletedGuests -> {
            onGuestsAdded?.invoke(value.deletedGuestList)
            onCompleteListener?.invoke()
            dismiss()
        }

        is GuestSelectorState.Empty -> {
            onCompleteListener?.invoke()
            dismiss()
        }

        else -> Unit
    }

    /**
     * Only the two GuestListError cases open the retry dialog; any other error is dropped without
     * a message.
     */
    private fun handleError(error: Throwable) = when (error) {
        is GuestListError.GuestListNotDeleted,
        is GuestListError.GuestListStatusNotChanged -> showErrorDialog(error)

        else -> Unit
    }

    /**
     * Replaces the adapter's items and then scrolls to the first selected guest across all groups.
     */
    private fun scrollToFirstSelected(groups: List<GuestGroupHeaderItem>) {
        adapter.updateItems(groups, false)
        binding?.recyclerView?.apply {
            // Flattens the children in group order, and a null subItems counts as empty. For
            // example, with group A holding two unselected guests and group B whose first guest is
            // selected, B's first guest is found.
            val children = groups.flatMap { it.subItems.orEmpty() }
            // Null when no guest is selected
            val firstSelected = children.firstOrNull { it is GuestItem && it.guest?.isSelected == true }
            // The qualified name is needed because inside apply on the RecyclerView a bare adapter
            // would mean RecyclerView.adapter.
            scrollToPosition(this@GuestSelectorFragment.adapter.getGlobalPositionOf(firstSelected))
        }
    }

    /**
     * Hands the selection to the caller and closes the dialog; nothing else is changed here.
     */
    private fun notifySelectedGuests(guests: List<Guest>) {
        onGuestsSelected?.invoke(guests)
        dismiss()
    }

    /**
     * The toolbar, list and menu are set up before observeViewState, so the first state emission
     * finds them in place.
     */
    private fun setupViews() {
        binding?.toolbar?.setupToolbar()
        setupRecyclerView()
        setupPopupMenu()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Assigns the fragment's injected adapter to RecyclerView.adapter; the qualification
            // tells the two apart.
            adapter = this@GuestSelectorFragment.adapter.also {
                // Toggling keeps the dialog open so several guests can be selected before a menu
                // action is chosen. selectGuest adds the guest to the selection, deselectGuest takes
                // it out.
                it.guestSelectedListener = { guest, selected ->
                    if (selected) {
                        viewModel.selectGuest(guest)
                    } else {
                        viewModel.deselectGuest(guest)
                    }
                }
                it.expandedAll = false
                it.selectionEnabled = true
            }
        }
    }

    /**
     * The menu lists move, status and remove in that order. Move and status appear only when their
     * flags are set, and remove always appears.
     */
    private fun setupPopupMenu() {
        binding?.popUpMenu?.apply {
            val listItems = mutableListOf<PopUpMenuItem>()
            if (canMove) {
                listItems.add(
                    PopUpMenuItem(
                        R.drawable.ic_move,
                        getString(R.string.guest_list_move),
                        getString(R.string.guest_list_move_description),
                        {
                            // An empty selection makes takeIf return null, so nothing is reported
                            // and the dialog stays open.
                            viewModel.selectedGuests.takeIf { it.isNotEmpty() }?.let {
                                notifySelectedGuests(it)
                            }
                        }
                    )
                )
            }

            if (canChangeStatus) {
                listItems.add(
                    PopUpMenuItem(
                        R.drawable.ic_status,
                        getString(R.string.guest_list_status),
                        getString(R.string.guest_list_status_description),
                        {
                            // With nothing selected, the tap is ignored.
                            if (viewModel.selectedGuests.isNotEmpty()) {
                                openStatusOptions()
                            }
                        }
                    )
                )
            }

            listItems.add(
                PopUpMenuItem(
                    R.drawable.ic_remove,
                    getString(R.string.guest_list_remove),
                    getString(R.string.guest_list_remove_description),
                    {
                        // An empty selection opens no confirmation.
                        if (viewModel.selectedGuests.isNotEmpty()) {
                            openRemoveDialog()
                        }
                    }
                )
            )
            setItems(listItems)
        }
    }

    private fun openStatusOptions() {
        // Each option's id is a Guest.Status value, and the click passes that same value to
        // changeSelectedStatus. The sheet is shown in childFragmentManager, so it belongs to this
        // dialog.
        SelectorBottomSheet.create(
            title = getString(R.string.guest_invite_to_attendance),
            items = listOf(
                SelectorItemModel(id = Guest.Status.ATTENDING.value, name = getString(R.string.guest_invite_to_attendance_attending)),
                SelectorItemModel(id = Guest.Status.PENDING.value, name = getString(R.string.guest_invite_to_attendance_pending)),
                SelectorItemModel(id = Guest.Status.DECLINED.value, name = getString(R.string.guest_invite_to_attendance_declined))
            ),
            itemClick = {
                when (it.id) {
                    // An id outside these three values matches no branch and changes nothing.
                    Guest.Status.ATTENDING.value -> viewModel.changeSelectedStatus(Guest.Status.ATTENDING.value)
                    Guest.Status.PENDING.value -> viewModel.changeSelectedStatus(Guest.Status.PENDING.value)
                    Guest.Status.DECLINED.value -> viewModel.changeSelectedStatus(Guest.Status.DECLINED.value)
                }
            }
        ).show(childFragmentManager, "guest_selector_add_options")
    }

    /**
     * Without a context, or when buildAlertDialog returns null, no dialog is shown and the
     * selection is kept.
     */
    private fun openRemoveDialog() {
        (context)?.let {
            it.buildAlertDialog(
                titleRes = R.string.guest_list_remove_title,
                positiveButton = AlertDialogButton(R.string.guest_list_remove_confirm, this::onRemoveDialogConfirm),
                negativeButton = AlertDialogButton(R.string.guest_list_cancel, this::onDialogDismiss)
            )?.apply {
                // The action wired to onRemoveAllConfirm is added only when the view model has an
                // event id.
                if (viewModel.eventId != null) {
                    setNeutralButton(R.string.guest_list_delete_guests, this@GuestSelectorFragment::onRemoveAllConfirm)
                }
            }?.show()
        }
    }

    /**
     * The plain confirm deletes the selected guests from the list (deleteSelectedGuests); only the extra
     * action calls removeSelectedFromEvent, which removes them from the event.
     */
    private fun onRemoveDialogConfirm(dialog: DialogInterface, id: Int) {
        // The alert closes first, and the result comes back through the state observer as
        // DeletedGuests, Empty or an error.
        dialog.dismiss()
        viewModel.deleteSelectedGuests()
    }

    /**
     * Cancel closes only the alert; the selector and its selection stay as they were.
     */
    private fun onDialogDismiss(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * A failure here comes back as GuestListNotDeleted without a DeleteGuestError cause, which
     * showErrorDialog uses to pick the retry path.
     */
    private fun onRemoveAllConfirm(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        viewModel.removeSelectedFromEvent()
    }

    /**
     * Retry repeats the failed operation: the status change with the status carried by the error,
     * the deletion from the list (a DeleteGuestError cause) or the removal from the event.
     */
    private fun showErrorDialog(error: Throwable) {
        (context)?.let {
            // The positive button only closes the alert, and the neutral button retries against
            // the selection the view model holds at that moment.
            it.buildAlertDialog(
                titleRes = R.string.guest_list_error_title,
                positiveButton = AlertDialogButton(R.string.guest_list_cancel, this::onErrorDialogDismiss),
                neutralButton = AlertDialogButton(R.string.guest_list_retry) { dialog, _ ->
                    when (error) {
                        is GuestListError.GuestListStatusNotChanged -> viewModel.changeSelectedStatus(error.newStatus)
                        is GuestListError.GuestListNotDeleted ->
                            if (error.cause is DeleteGuestError) viewModel.deleteSelectedGuests() else viewModel.removeSelectedFromEvent()
                        else -> Unit
                    }
                    // The alert is dismissed after the retry call, whichever branch ran.
                    dialog.dismiss()
                }
            )?.show()
        }
    }

    /**
     * Closing the error alert leaves the selector open, so the user can choose another action.
     */
    private fun onErrorDialogDismiss(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * The close icon dismisses the whole dialog, which then reaches onDismissListener through
     * onDismiss.
     */
    private fun MaterialToolbar.setupToolbar() {
        setNavigationIcon(R.drawable.ic_close)
        setNavigationContentDescription(R.string.guest_list_close)
        setNavigationOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    companion object {
        /**
         * Returns a new fragment. It must be shown after this call for bridgeList to reach
         * onViewCreated.
         */
        fun newInstance(
            bridgeList: List<GuestGroupHeaderItem>,
            initialStatus: Int? = null,
            canMove: Boolean = true,
            canChangeStatus: Boolean = false
        ): GuestSelectorFragment = GuestSelectorFragment().also {
            // In the arguments Bundle, so an instance the system re-creates gets them back.
            it.arguments = bundleOf("initialStatus" to initialStatus, "canMove" to canMove, "canChangeStatus" to canChangeStatus)
            // Kept only in this field, so groups are not restored when the system re-creates the
            // fragment.
            it.bridgeList = bridgeList
        }
    }
}
