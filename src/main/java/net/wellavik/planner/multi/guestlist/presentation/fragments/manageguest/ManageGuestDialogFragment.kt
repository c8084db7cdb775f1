/*
 * Shows a full-screen dialog for adding or editing a guest, built as a list of expandable sections
 * backed by a GuestFormViewModel. The sections are a guest selector, guest information, contact
 * information, optional per-event invitation data and remove/unlink actions. bindViewModel
 * subscribes to the form model's streams, and each emission updates the list, opens a selector or
 * dialog, or closes the dialog. Selector callbacks write the chosen ids onto the current editable
 * guest and push display names back into the form streams. The fragment must be built through
 * create, so the ids are set before the lazily created view model first reads them.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCase
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCase
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCase
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCase
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCase
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.EditMenuItemUseCase
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestlistListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listselector.ListSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.GuestMenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuselector.MenuSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.tableselector.TableSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.RemoveOrUnlinkGuestItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestsHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestFormItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestInformationItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestsListItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.InviteToEventItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestErrors
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.SelectorItemTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.GuestFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestView
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorItemType
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItem
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.viewmodel.SelectorViewModel
import net.wellavik.planner.ui.fragments.selectors.views.EntitySelectorDialog
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputState
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Full-screen guest form dialog; the ids, callbacks and flags below are filled in only by create,
 * and the result callback is handed over at most once, either by closeWithResult or by onDismiss.
 */
class ManageGuestDialogFragment :
    BaseFullScreenDialogFragment(),
    ManageGuestAccessibility {

    /**
     * Koin creates the view model lazily on first access, so guestId, groupId, menuId and tableId
     * are read at that moment; in this fragment the first access comes from setupViews in
     * onViewCreated, after create has set the fields.
     */
    private val viewModel: ManageGuestView by viewModel<GuestFormViewModel> {
        parametersOf(guestId, groupId, menuId, tableId, true)
    }

    /**
     * Injected expandable adapter shared by every section below; the toggle and insert helpers
     * mutate its item list in place and rely on the section order laid out in setupViews.
     */
    private val adapter: ExpandableAdapter by inject { parametersOf(true) }

    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe call
     * and silently does nothing while no view exists.
     */
    private var binding: GuestlistListBinding? = null
    /**
     * Passed as the last argument of the result callback, both from closeWithResult and from
     * onDismiss.
     */
    private var confirmOnDismiss = false
    private var guestId: Int? = null
    private var groupId: Int? = null
    private var menuId: Int? = null
    /**
     * Given to each event section as isLinked, and when true the table and menu choices are not
     * written onto the editable guest.
     */
    private var relatedGuest = false
    private var tableId: Int? = null
    private var unlocked: Boolean = false
    /**
     * Result listener; cleared by closeWithResult before dismissing, which stops onDismiss from
     * invoking it a second time.
     */
    private var resultCallback: ((changed: Boolean, guestId: Int?, error: Boolean, relatedGuest: Boolean) -> Unit)? =
        null
    /**
     * Invoked on every dismissal, whatever the outcome of the form.
     */
    private var unlockManageGuest: (() -> Unit)? = null

    /**
     * Back navigation dismisses the dialog only while unlocked is true.
     */
    override val isBackDismissible: Boolean get() = unlocked

    override val lifecycleScopeForAccessibility: LifecycleCoroutineScope get() = lifecycleScope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = GuestlistListBinding.inflate(inflater, container, false).also {
        // Kept so later callbacks can reach the views; the returned root is the inflated layout.
        binding = it
    }.root

    override fun onDestroyView() {
        // Cleared before super so nothing touches the destroyed views afterwards.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Building the sections reads viewModel.formModel, so this is where the lazy view model is
        // first created.
        binding?.setupViews()
        // Subscriptions are attached before applyFormInfoStart, so the first refresh emissions already
        // reach the view.
        viewModel.formModel
            .also { bindViewModel(it) }
            .also { (viewModel as GuestFormViewModel).applyFormInfoStart() }
    }

    /**
     * This runs on every dismissal; when no result was reported yet by closeWithResult, it
     * reports changed = false and error = false, and only when the form is valid.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()

        // Runs before the form check, so the caller is unlocked even when no result is reported.
        unlockManageGuest?.invoke()

        with(viewModel) {
            if (isFormValid()) {
                // The result carries the currently selected id, and confirmOnDismiss goes in the
                // relatedGuest slot.
                resultCallback?.invoke(false, getSelectedId(), false, confirmOnDismiss)
            }
        }
    }

    private fun GuestlistListBinding.setupViews() {
        // The toolbar is prepared before the list is filled.
        setupToolbar()
        // Fixed starting order: guests at index 0, guest information at 1, contact at 2 and the
        // remove action at 3; setEvents later inserts the invitation section at index 2.
        val items = listOf(
            buildGuests(),
            buildGuestInfo(),
            buildContactInfo(),
            buildRemoveGuestAction()
        )
        recyclerView.apply {
            // The adapter is attached already filled; the second argument of replaceItems is
            // passed through as true.
            adapter = this@ManageGuestDialogFragment.adapter.also { adapter -> adapter.replaceItems(items, true) }
        }
        // The error view is bound to the same view model and to this fragment.
        errorView.attach(viewModel, this@ManageGuestDialogFragment)
        prepareAccessibility()
    }

    private fun GuestlistListBinding.setupToolbar() = toolbar.run {
        // A non-null groupId selects the edit title; without one the add title is shown.
        val titleRes = groupId?.let { R.string.guest_list_edit_title } ?: R.string.guest_list_add_title

        // The navigation icon dismisses the dialog, which goes through onDismiss.
        prepareDefault(title = getString(titleRes), onNavigationClick = { dismiss() })
        // Starts the list at its first item.
        recyclerView.scrollToPosition(0)

        // Menu clicks go through the library's safe listener; the save item is the only one
        // handled, and any other id returns false.
        setSafeOnMenuItemClickListener {
            when (it.itemId) {
                // Save validates and saves the guest and hides the keyboard; returning true marks
                // the click as handled.
                R.id.guest_menu_save -> {
                    viewModel.saveCurrentGuest()
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }
    }

    private fun bindViewModel(state: GuestManageModel) {
        // Every subscription below is registered on this manager.
        val rx = state.manager

        // The loading overlay tracks the view model's loading flag directly.
        rx.subscribe(state.state.loading) { visible ->
            binding?.loadingView?.visibleOrGone(visible)
        }

        rx.subscribe(state.state.error) { error ->
            showError(error)
        }

        // A form opened without guestId and groupId reports changed = true and error = false; for
        // example an edit opened with guestId 4 reports changed = false and error = true.
        rx.subscribe(state.state.completed) {
            val changed = guestId == null && groupId == null
            closeWithResult(changed, !changed)
        }

        // Closes with the default result: changed = false and error = false.
        rx.subscribe(state.state.requestClose) {
            closeWithResult()
        }

        rx.subscribe(state.state.trackNewGuest) {
            viewModel.trackClick(getString(R.string.track_manageguest_guest_created))
        }

        // Rebuilds the action rows whenever the edited guest changes. The unlink row appears only
        // for a related guest that has an id. The remove row appears for a related guest or any
        // guest with an id, but never for a couple. For example, an unrelated guest with id 7 who
        // is not a couple gets remove without unlink.
        rx.subscribe(state.data.currentEditableGuest) {
            it.let {
                val isDismissible = it.isRelatedGuest && it.id != null
                // Unlink is toggled first, so its insertion can find the remove row that is
                // already in the list.
                toggleUnlinkGuestItem(isDismissible)

                toggleRemoveGuestItem((it.isRelatedGuest or (!it.isRelatedGuest && it.id != null)) && !it.isCouple)
                // A full refresh covers both removals and insertions made just above.
                adapter.notifyDataSetChanged()
            }
        }

        // An empty event list adds no invitation section, but it still ends the loading and error
        // states.
        rx.subscribe(state.data.eventList) {
            if (it.isNotEmpty()) {
                setEvents(it)
            }
            binding?.loadingView?.gone()
            binding?.errorView?.gone()
        }

        rx.subscribe(state.guestSelector.replaceItemList) {
            // Compares with a newly built guests section, so the stored one is found only when
            // GuestsListItem equality matches on content; a result of -1 skips the refresh.
            val sectionIndex = adapter.getItems().indexOfFirst { item -> item == buildGuests() }

            sectionIndex.takeIf { it >= 0 }?.run {
                adapter.notifyItemChanged(this)
            }
        }

        // Emissions on information.address open the group selector with the current value.
        rx.subscribe(state.information.address) { group ->
            showGroupSelector(group)
        }

        // Emissions on information.city open the age selector.
        rx.subscribe(state.information.city) { age ->
            showAgeSelector(age)
        }

        // Emissions on information.nationality open the gender selector.
        rx.subscribe(state.information.nationality) { gender ->
            showGenderSelector(gender)
        }

        // Emissions on information.country open the notes dialog with the current notes.
        rx.subscribe(state.information.country) { notes ->
            showNotesDialog(notes)
        }

        // A tapped invitation property opens the selector for its type.
        rx.subscribe(state.inviteTo.property) { eventProperty ->
            showEventPropertySelector(eventProperty)
        }

        // A save event on the contact section opens the system share sheet.
        rx.subscribe(state.contact.saved) {
            shareGuestText()
        }

        // A click event on the contact section opens the country list.
        rx.subscribe(state.contact.clicked) {
            showCountrySelector()
        }

        rx.subscribe(state.contact.search) {
            // The city search is scoped to the country chosen on the edited guest; when none is
            // set, an empty id is passed.
            val idCountry = viewModel.formModel.data.currentEditableGuest.value?.idCountry ?: ""
            CitySearchDialogFragment.newInstance(idCountry, CitySelectedHandler(this)::onCitySelected)
                .show(childFragmentManager, "javaClass")
        }
    }

    /**
     * Used both for the completed state and for requestClose.
     */
    private fun closeWithResult(changed: Boolean = false, error: Boolean = false) {
        // The loading flag is turned off before the dialog goes away.
        viewModel.setLoading(false)
        val callback = resultCallback
        // The callback is detached before dismiss, so onDismiss finds no callback and does not
        // report a second time.
        resultCallback = null
        dismiss()
        // The selected id is read after dismiss, from the view model, which is still reachable.
        callback?.invoke(changed, viewModel.getSelectedId(), error, confirmOnDismiss)
    }

    /**
     * Every error hides the loading overlay first; throwables that match no branch only do that.
     */
    private fun showError(error: Throwable) {
        binding?.loadingView?.gone()

        when (error) {
            is ErrorResponse.NoInternet -> DonutWorryTrackingFormatter()
                .formatNativeErrorMessage(error !is ErrorResponse.NoInternet, "ManageGuestDialogFragment", null)
                .let {
                    // Only the NoInternet branch uses the error view; the formatted message is
                    // shown together with the offline flag.
                    binding?.errorView?.showError(error is ErrorResponse.NoInternet, it)
                }
            is ManageGuestErrors.Unknown,
            is ManageGuestErrors.NotSaved,
            is ManageGuestErrors.NotDeleted -> showMessage(R.string.guest_list_generic_error)
        }
    }

    private fun showMessage(titleResId: Int) {
        // Nothing is shown once the view is gone; customSnackbar may return null, which is why
        // show is called through a null-safe call.
        binding?.root?.let { root ->
            root.customSnackbar(
                getString(titleResId),
                R.color.guest_color_error,
                R.color.guest_color_on_error
            )?.show()
        }
    }

    private fun shareGuestText() {
        val shareIntent = context?.run {
            Intent().apply {
                action = Intent.ACTION_SEND
                // The share text is the guest_share_text resource filled with the view model's
                // getValueText result.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.guest_share_text, viewModel.getValueText()))
                type = "text/plain"
            }
        } ?: Intent()
        // Request code of the share intent
        startActivityForResult(shareIntent, 20000)
    }

    /**
     * Builds a fresh guests section on each call; it is also used for matching in the
     * replaceItemList subscription.
     */
    private fun buildGuests(): ExpandableHeaderItem {
        // The section starts with one selector row titled with the section name, with hover
        // enabled.
        val items = mutableListOf(
            GuestSelectorItem(getString(R.string.guest_list_section_guests), hover = true)
        )

        val adapterSection =
            GuestsAdapter(items, viewModel.formModel.guestSelector, viewModel.formModel.information)
        return GuestsListItem(adapterSection)
    }

    private fun attemptRemoveGuest() {
        // A guest without an id is deleted at once, with no confirmation; a stored guest is asked
        // about first.
        if (viewModel.formModel.data.currentEditableGuest.value?.id == null) {
            viewModel.deleteCurrentGuest()
        } else {
            showDeleteConfirmation()
        }
    }

    private fun buildGuestInfo(): ExpandableHeaderItem {
        // A single row bound to the information streams, wrapped in an expandable header.
        val guestInfo = GuestInformationItem(viewModel.formModel.information)
        return GuestsHeaderItem(
            HeaderExpandableData(getString(R.string.guest_list_section_guest_information)),
            listOf(guestInfo)
        )
    }

    private fun buildContactInfo(): ExpandableHeaderItem {
        // The contact row is built with its optional fields shown.
        val contact = GuestFormItem(viewModel.formModel.contact, showOptionalFields = true)
        return GuestsHeaderItem(
            HeaderExpandableData(getString(R.string.guest_list_section_contact_information)),
            listOf(contact)
        ).apply {
            // The contact section starts collapsed.
            isExpanded = false
        }
    }

    private fun buildUnlinkGuestAction(): ExpandableHeaderItem =
        RemoveOrUnlinkGuestItem(title = getString(R.string.guest_list_add_guests_unlink_guest), onClick = ::showUnlinkConfirmation)

    private fun showSelector(
        title: String,
        selected: Int?,
        items: List<SelectorItem>,
        callback: (item: SelectorItem) -> Unit
    ) {
        // One bottom sheet per call, all under the same fragment tag in the child fragment
        // manager.
        SelectorBottomSheet.create(
            title = title,
            selectedId = selected,
            items = items,
            itemClick = callback
        ).apply {
            show(this@ManageGuestDialogFragment.childFragmentManager, "manage_guest_bottom_selector")
        }
    }

    private fun showAgeSelector(age: String) {
        val adult = getString(R.string.age_adult)
        val child = getString(R.string.age_child)
        val baby = getString(R.string.age_baby)
        val title = getString(
            R.string.guest_list_select_entity_title,
            getString(R.string.guest_list_hint_age).lowercase(Locale.getDefault())
        )
        // The preselected id needs an exact string match; for example, a current value of "adult"
        // against the resource "Adult" gives selected = null while isSelected below is still true,
        // because equals ignores case there.
        val selected = when (age) {
            adult -> 1
            child -> 2
            baby -> 3
            else -> null
        }
        // Age ids are fixed at 1, 2 and 3, in the order adult, child, baby.
        showSelector(
            title = title,
            selected = selected,
            items = listOf(
                SelectorItemModel(id = 1, name = adult, isSelected = adult.equals(age, true)),
                SelectorItemModel(id = 2, name = child, isSelected = child.equals(age, true)),
                SelectorItemModel(id = 3, name = baby, isSelected = baby.equals(age, true))
            ),
            callback = { item ->
                viewModel.formModel.data.currentEditableGuest.value?.ageRange = item.id
                viewModel.formModel.information.ageRange.onNext(item.name)
            }
        )
    }

    private fun showCountrySelector() {
        val items = mutableListOf<SelectorItem>()
        // A null or empty country list leaves the selector with no items.
        viewModel.countries.takeIf { !it.isNullOrEmpty() }?.forEach { country ->
            items.add(SelectorItemModel(id = country.id.toInt(), name = country.desc))
        }
        val title = getString(
            R.string.guest_list_select_entity_title,
            getString(R.string.guest_list_hint_country).lowercase(Locale.getDefault())
        )
        // Nothing is preselected, whatever the guest's current country.
        showSelector(
            title = title,
            selected = null,
            items = items,
            callback = { item ->
                viewModel.formModel.data.currentEditableGuest.value?.idCountry = item.id.toString()
                viewModel.formModel.contact.countryName.onNext(item.name)
            }
        )
    }

    private fun showGenderSelector(gender: String) {
        val woman = getString(R.string.guest_gender_woman)
        val man = getString(R.string.guest_gender_man)
        val unassigned = getString(R.string.guest_list_unassigned_group)
        val hint = getString(R.string.guest_list_hint_gender)
        val title = getString(
            R.string.guest_list_select_entity_title,
            getString(R.string.guest_list_hint_gender).lowercase(Locale.getDefault())
        )
        // Any text other than the woman or man labels, including the hint, preselects DEFAULT.
        val selected = when (gender) {
            woman -> FormInfoGuestEditable.Gender.WOMAN
            man -> FormInfoGuestEditable.Gender.MAN
            else -> FormInfoGuestEditable.Gender.DEFAULT
        }.value
        val items = listOf(
            SelectorItemModel(
                id = FormInfoGuestEditable.Gender.MAN.value,
                name = man,
                isSelected = man.equals(gender, true)
            ),
            SelectorItemModel(
                id = FormInfoGuestEditable.Gender.WOMAN.value,
                name = woman,
                isSelected = woman.equals(gender, true)
            ),
            SelectorItemModel(
                id = FormInfoGuestEditable.Gender.DEFAULT.value,
                name = getString(R.string.guest_list_unassigned_group),
                isSelected = unassigned.equals(gender, true) || hint.equals(gender, true)
            )
        )
        showSelector(
            title = title,
            selected = selected,
            items = items,
            callback = { item ->
                viewModel.formModel.data.currentEditableGuest.value?.gender = item.id
                // Unassigned gender shows the hint text again
                if (item.id == 0) {
                    viewModel.formModel.information.genderRange.onNext(hint)
                } else {
                    viewModel.formModel.information.genderRange.onNext(item.name)
                }
            }
        )
    }

    private fun showGroupSelector(group: String?) {
        // Without a response or a group list the selector does not open.
        viewModel.response?.groupList?.let { groups ->
            val addGroupUseCase: AddGroupUseCase = get<AddGroupUseCase>()
            val editGroupUseCase: EditGroupUseCase = get<EditGroupUseCase>()
            val deleteGroupUseCase: DeleteGroupUseCase = get<DeleteGroupUseCase>()
            // A fresh group form view model per opening, built from use cases resolved through
            // Koin.
            val inputViewModel = GroupFormViewModel(addGroupUseCase, editGroupUseCase, deleteGroupUseCase)
            val title = getString(
                R.string.guest_list_select_entity_title,
                getString(R.string.guest_list_hint_group).lowercase(Locale.getDefault())
            )
            val attribute = getString(R.string.guest_list_hint_group)
            // The preselected id is looked up by the group's display name.
            val selectedId = group?.let { viewModel.findIdByName(it) }
            val items = groups.map {
                SelectorItemModel(id = it.id, name = it.name, isSelected = it.name.equals(group, true))
            }
            // The unassigned choice uses id -1 and is marked when the field shows the unassigned
            // label or the group hint.
            val none = SelectorItemModel(
                itemType = SelectorItemType.ITEM,
                id = -1,
                name = getString(R.string.guest_list_unassigned_group),
                isSelected = group == getString(R.string.guest_list_unassigned_group) ||
                    group == getString(R.string.guest_list_hint_group)
            )

            // Opens the full selector, which can also create a new group through the input view
            // model.
            showFullSelector(
                inputViewModel = inputViewModel,
                title = title,
                attribute = attribute,
                selectedId = selectedId,
                items = items,
                none = none,
                onEntityAdded = { newEntity ->
                    selectGroup(newEntity.entityId, newEntity.entityName)
                    groups.add(FormInfo.Group(newEntity.entityId, newEntity.entityName))
                },
                callback = { item ->
                    selectGroup(item.id, item.name)
                }
            )
        }
    }

    private fun showNotesDialog(notes: String) {
        // Nothing happens without a context.
        context?.let { ctx ->
            val input = EditText(ctx).apply {
                minLines = 6
                gravity = Gravity.TOP
                setText(notes)
                // Places the cursor after the existing text.
                setSelection(notes.length)
                // Raw input type keeps multi-line entry with sentence capitals and autocorrect.
                setRawInputType(
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                        InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                )
            }
            val layout = FrameLayout(ctx).apply {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Side padding of 16 dp converted to pixels; no vertical padding.
                setPadding(16.toPx(), 0, 16.toPx(), 0)
                layoutParams = params
                addView(input)
            }
            // The negative button only closes the dialog; save pushes the typed text into
            // onNotesChanged.
            val builder = ctx.buildAlertDialog(
                titleRes = R.string.guest_list_notes,
                negativeButton = AlertDialogButton(R.string.guest_list_cancel),
                positiveButton = AlertDialogButton(R.string.guest_list_save) { dialog, which ->
                    onNotesConfirmed(this, input, dialog, which)
                }
            ).setView(layout)
            // The delete button appears only when there are notes to clear.
            if (notes.isNotEmpty()) {
                builder.setNeutralButton(R.string.guest_list_delete) { dialog, which ->
                    onNotesCleared(this, dialog, which)
                }
            }
            val dialog = builder.show()
            // Let the soft keyboard open for the notes field
            dialog.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            // Asks for the keyboard to show as soon as the dialog window is displayed.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    private fun hideKeyboard() {
        // Does nothing when either the view or the context is missing.
        binding?.root?.let {
            context?.hideKeyboard(it)
        }
    }

    /**
     * Thin wrapper that maps these arguments onto EntitySelectorDialog; every parameter but title
     * and attribute is optional and may be left null.
     */
    private fun showFullSelector(
        selectorViewModel: SelectorViewModel? = null,
        inputViewModel: BasicInputViewModel? = null,
        title: String,
        attribute: String,
        eventId: Int? = null,
        selectedId: Int? = null,
        items: List<SelectorItem>? = null,
        none: SelectorItemModel? = null,
        addButton: ((handler: DialogFragment?) -> Unit)? = null,
        onEntityAdded: ((entity: BasicInputState.EntityAdded) -> Unit)? = null,
        callback: ((item: SelectorItem) -> Unit)? = null
    ) {
        EntitySelectorDialog.create(
            viewModel = selectorViewModel,
            basicInputViewModel = inputViewModel,
            title = title,
            entityType = attribute,
            eventId = eventId,
            selectedId = selectedId,
            items = items,
            addNewItem = none,
            onEntityPicked = addButton,
            onFormSubmitted = onEntityAdded,
            onItemSelected = callback
        ).apply {
            show(this@ManageGuestDialogFragment.childFragmentManager, "manage_guest_full_selector")
        }
    }

    private fun buildRemoveGuestAction(): ExpandableHeaderItem {
        // The click opens attemptRemoveGuest, which picks between direct deletion and a
        // confirmation.
        return RemoveOrUnlinkGuestItem(
            title = getString(R.string.guest_list_remove_guest),
            onClick = ::attemptRemoveGuest
        )
    }

    private fun toggleRemoveGuestItem(isRelatedGuest: Boolean) {
        // Matching compares hashCode with a freshly built action, so it only finds the stored item
        // while RemoveOrUnlinkGuestItem gives equal hash codes for equal text and action.
        val index =
            adapter.getItems().indexOfFirst { it.hashCode() == buildRemoveGuestAction().hashCode() }
        val exists = index >= 0

        // Acts only when the wanted state differs from the list; adding appends the row at the
        // end.
        when {
            !isRelatedGuest && exists -> adapter.removeItemAt(index)
            isRelatedGuest && !exists -> {
                adapter.addExpandableItem(buildRemoveGuestAction())
            }
            else -> return
        }
    }

    private fun toggleUnlinkGuestItem(isRelatedGuest: Boolean) {
        // Same hashCode matching as for the remove row, against a newly built unlink row.
        val index = adapter.getItems().indexOfFirst {
            it.hashCode() == buildUnlinkGuestAction().hashCode()
        }
        val exists = index >= 0

        when {
            !isRelatedGuest && exists -> {
                adapter.removeItemAt(index)
            }
            isRelatedGuest && !exists -> {
                // Placed right before the remove action when that one is present
                adapter.getItems().indexOfFirst {
                    it.hashCode() == buildRemoveGuestAction().hashCode()
                }.takeIf {
                    // An index of 0 counts as not found here, so the unlink row is then appended
                    // at the end instead.
                    it > 0
                }.let {
                    if (it != null) {
                        // Inserting at the remove row's index pushes the remove row one place
                        // down.
                        adapter.insertExpandableItem(it, buildUnlinkGuestAction())
                    } else {
                        adapter.addExpandableItem(buildUnlinkGuestAction())
                    }
                }
            }
            else -> return
        }
    }

    private fun showDeleteConfirmation() {
        // Nothing is shown without a context; only the positive button deletes.
        context?.buildAlertDialog(
            messageRes = R.string.guest_list_delete_message,
            negativeButton = AlertDialogButton(
                R.string.guest_list_cancel,
                ::onDeleteCancelled
            ),
            positiveButton = AlertDialogButton(
                R.string.guest_list_remove_guest,
                ::onDeleteConfirmed
            )
        )?.show()
    }

    /**
     * Used as the save listener of the notes dialog; the dialog and button arguments are present
     * only to match the listener shape.
     */
    private fun onNotesConfirmed(
        target: ManageGuestDialogFragment,
        editText: EditText,
        dialogInterface: DialogInterface,
        which: Int
    ) = target.viewModel.formModel.information.onNotesChanged.onNext(editText.text.toString())

    /**
     * Clears the notes by pushing an empty string through the same stream used for saving.
     */
    private fun onNotesCleared(
        target: ManageGuestDialogFragment,
        dialogInterface: DialogInterface,
        which: Int
    ) = target.viewModel.formModel.information.onNotesChanged.onNext("")

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Deletion goes through the view model; its outcome comes back through the completed or
        // error streams.
        viewModel.deleteCurrentGuest()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showUnlinkConfirmation() {
        // Same shape as the delete confirmation; only the positive button unlinks.
        context?.buildAlertDialog(
            messageRes = R.string.guest_list_unlink_message,
            negativeButton = AlertDialogButton(
                R.string.guest_list_cancel,
                ::onUnlinkCancelled
            ),
            positiveButton = AlertDialogButton(
                R.string.guest_list_add_guests_unlink_guest,
                ::onUnlinkConfirmed
            )
        )?.show()
    }

    private fun onUnlinkConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Confirming unlink unlinks the guest through the view model; the dialog itself is
        // closed just before.
        viewModel.unlinkCurrentGuest()
    }

    private fun onUnlinkCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun setEvents(eventList: List<FormInfoGuestEvent>) {
        // Sections are ordered by ascending event id; for example ids 5, 2 and 9 give the order 2,
        // 5, 9.
        val events = eventList.sortedWith(GuestEventIdComparator())
        val eventSections = mutableListOf<InviteToEventItem>()
        events.forEach {
            // Every section shares the form's data and inviteTo streams and the view model's
            // editable flag, and receives its own event.
            val eventSection = InviteToEventItem(
                viewModel.formModel.data,
                viewModel.formModel.inviteTo,
                viewModel.isEditable,
                it,
                isLinked = relatedGuest
            )
            eventSections.add(eventSection)
        }

        // Only the first section starts expanded; in the example above, event 2 is open while 5
        // and 9 are collapsed.
        eventSections.forEachIndexed { index, section -> section.collapsed = index > 0 }
        // The last section drops its separator; with an empty list nothing changes here.
        eventSections.lastOrNull()?.hideSeparator = true

        // Events section goes right after the guests and guest information sections
        adapter.insertExpandableItem(
            2,
            GuestsHeaderItem(
                HeaderExpandableData(
                    getString(R.string.guest_list_section_invite_to).takeIf {
                        // The title test reads the first event of the unsorted list: a non-empty
                        // title gives the invite-to header, otherwise the event-data header.
                        eventList.first().title.count() > 0
                    } ?: getString(R.string.guest_list_section_event_data)
                ),
                eventSections
            )
        )
    }

    private fun selectGroup(id: Int, name: String) {
        // Group choices from both the list and a newly created entity end here.
        viewModel.setFormValue(id, name)
    }

    private fun showEventPropertySelector(property: FormEventProperty) {

        // New menus or lists created from the selector are emitted at once as the chosen value;
        // other types cannot create entities this way.
        val onEntityAdded: ((BasicInputState.EntityAdded) -> Unit)? = when (property.type) {
            FormEventProperty.Type.MENU, FormEventProperty.Type.LIST -> { newEntity ->
                emitEventProperty(property, SelectorItemModel(id = newEntity.entityId, name = newEntity.entityName))
            }
            else -> {
                null
            }
        }
        val addEntity: ((handler: DialogFragment?) -> Unit)? = when (property.type) {
            // Only tables get an add button, which opens the table creation flow for this
            // property.
            FormEventProperty.Type.TABLE -> TableSelectorClickHandler(property, this)::showTableSelector
            else -> null
        }

        when (property.type) {
            FormEventProperty.Type.ATTENDANCE -> {
                val title = getString(R.string.guest_list_select_entity_title, getString(R.string.guest_list_attendance))
                // The bottom sheet preselects the current status id; with a null id nothing is
                // marked.
                val selected = property.id
                val items = listOf(
                    Guest.Status.ATTENDING.value.let {
                        SelectorItemModel(
                            id = it,
                            name = getString(R.string.guest_list_invite_to_attendance_confirmed),
                            isSelected = property.id?.let { id -> it == id } ?: false
                        )
                    },
                    Guest.Status.PENDING.value.let {
                        SelectorItemModel(
                            id = it,
                            name = getString(R.string.guest_list_invite_to_attendance_pending),
                            isSelected = property.id?.let { id -> it == id } ?: false
                        )
                    },
                    Guest.Status.DECLINED.value.let {
                        SelectorItemModel(
                            id = it,
                            name = getString(R.string.guest_list_invite_to_attendance_declined),
                            isSelected = property.id?.let { id -> it == id } ?: false
                        )
                    }
                )

                // The status is emitted to the form first and then stored on the edited guest.
                showSelector(
                    title = title,
                    selected = selected,
                    items = items,
                    callback = {
                        emitEventProperty(property, it)

                        viewModel.formModel.data.currentEditableGuest.value?.status = it.id
                    }
                )
            }
            else -> {
                // Types outside table, menu and list get an empty name and no selector or input
                // view model.
                val name = when (property.type) {
                    FormEventProperty.Type.TABLE -> getString(R.string.guest_list_table)
                    FormEventProperty.Type.MENU -> getString(R.string.guest_list_menu)
                    FormEventProperty.Type.LIST -> getString(R.string.guest_list_list)
                    else -> ""
                }.lowercase(Locale.getDefault())
                val selectorViewModel: SelectorViewModel? = when (property.type) {
                    FormEventProperty.Type.TABLE -> TableSelectorViewModel()
                    FormEventProperty.Type.MENU -> MenuSelectorViewModel()
                    FormEventProperty.Type.LIST -> ListSelectorViewModel()
                    else -> null
                }
                val inputViewModel: BasicInputViewModel? = when (property.type) {
                    // Menu and list creation forms are bound to the property's event and built
                    // from use cases resolved through Koin.
                    FormEventProperty.Type.MENU -> {
                        val eventId: Int = property.eventId
                        val addTableUseCase: AddMenuItemUseCase =
                            get<AddMenuItemUseCase>()
                        val editTableUseCase: EditMenuItemUseCase =
                            get<EditMenuItemUseCase>()
                        val deleteTableUseCase: DeleteMenuUseCase =
                            get<DeleteMenuUseCase>()
                        GuestMenuFormViewModel(eventId, addTableUseCase, editTableUseCase, deleteTableUseCase)
                    }
                    FormEventProperty.Type.LIST -> {
                        val eventId: Int = property.eventId
                        val addTableUseCase: AddListUseCase =
                            get<AddListUseCase>()
                        val editTableUseCase: EditListUseCase =
                            get<EditListUseCase>()
                        val deleteTableUseCase: DeleteListUseCase =
                            get<DeleteListUseCase>()
                        GuestListViewModel(eventId, addTableUseCase, editTableUseCase, deleteTableUseCase)
                    }
                    else -> null
                }
                val title = getString(R.string.guest_list_select_entity_title, name)
                // The selector loads the items of the property's event.
                val eventId = property.eventId
                val selectedId = property.id
                // The unassigned choice uses id -1 and is marked when the property currently holds
                // -1.
                val none = when (property.type) {
                    FormEventProperty.Type.TABLE, FormEventProperty.Type.MENU, FormEventProperty.Type.LIST -> SelectorItemModel(
                        itemType = SelectorItemType.ITEM,
                        id = -1,
                        name = getString(R.string.guest_list_unassigned_group),
                        isSelected = property.id == -1
                    )
                    else -> null
                }

                // No item list is passed, so the dialog relies on the selector view model and the
                // event id for its items.
                showFullSelector(
                    selectorViewModel = selectorViewModel,
                    inputViewModel = inputViewModel,
                    title = title,
                    attribute = name,
                    eventId = eventId,
                    selectedId = selectedId,
                    none = none,
                    addButton = addEntity,
                    onEntityAdded = onEntityAdded,
                    callback = {
                        emitEventProperty(property, it)

                        if (!relatedGuest) {
                            when (property.type) {
                                FormEventProperty.Type.MENU -> viewModel.formModel.data.currentEditableGuest.value?.menuId = it.id.toString()
                                FormEventProperty.Type.TABLE -> viewModel.formModel.data.currentEditableGuest.value?.tableId = it.id.toString()
                                else -> {}
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Builds a new property that keeps the type and event of the original and takes the id and
     * name of the chosen item.
     */
    private fun emitEventProperty(property: FormEventProperty, selectorItem: SelectorItem) {
        viewModel.formModel.inviteTo.propertyChanged.onNext(
            FormEventProperty(
                id = selectorItem.id,
                value = selectorItem.name,
                type = property.type,
                eventId = property.eventId
            )
        )
    }

    /**
     * Holds the property and the fragment so that showTableSelector can be passed on as a function
     * reference.
     */
    class TableSelectorClickHandler(private val property: FormEventProperty, private val owner: ManageGuestDialogFragment) {
        fun showTableSelector(dialog: DialogFragment?) {
            val addTableDialog =
                AddTableFragment.newInstance(
                    property.eventId
                ).apply {
                    // A new table closes the selector dialog that opened this flow, then is
                    // emitted with its size as a SelectorItemTable.
                    onTableSelected = { table: GuestTable ->
                        dialog?.dismiss()
                        owner.emitEventProperty(
                            property,
                            SelectorItemTable(
                                id = table.id,
                                name = table.name,
                                size = table.size
                            )
                        )
                    }
                    // A retry request only shows the generic error snackbar.
                    onRetry = {
                        owner.showMessage(R.string.guest_list_generic_error)
                    }
                }
            // Shown through a new child transaction, tagged with the class's simple name.
            addTableDialog.show(owner.childFragmentManager.beginTransaction(), AddTableFragment::class.java.simpleName)
        }
    }

    class GuestEventIdComparator : Comparator<FormInfoGuestEvent> {
        /**
         * Plain ascending comparison of event ids, used by setEvents.
         */
        override fun compare(a: FormInfoGuestEvent, b: FormInfoGuestEvent) = compareValues(a.id, b.id)
    }

    class CitySelectedHandler(private val owner: ManageGuestDialogFragment) {
        fun onCitySelected(item: City) {
            // Without an edited guest the id and name are dropped, but the displayed city still
            // changes below.
            owner.viewModel.formModel.data.currentEditableGuest.value?.city = item.desc
            owner.viewModel.formModel.data.currentEditableGuest.value?.idCity = item.id
            // Pushes the name to the contact stream so the form displays it.
            owner.viewModel.formModel.contact.city.onNext(item.desc)
        }
    }

    companion object {
        /**
         * The only place where the fragment's ids, callbacks and flags are set; they are plain
         * fields, not arguments, so they are lost if the system recreates the fragment.
         */
        fun create(
            guestId: Int? = null,
            groupId: Int? = null,
            menuId: Int? = null,
            tableId: Int? = null,
            unlockManageGuest: () -> Unit,
            resultCallback: ((changed: Boolean, guestId: Int?, error: Boolean, relatedGuest: Boolean) -> Unit)? = null,
            confirmOnDismiss: Boolean = false,
            relatedGuest: Boolean = false
        ) = ManageGuestDialogFragment().apply {
            // A null or zero guestId falls back to groupId; for example create(guestId = 0,
            // groupId = 5) stores 5, and create(guestId = 3, groupId = 5) stores 3.
            this.guestId = guestId?.takeIf { it != 0 } ?: groupId
            this.groupId = groupId
            this.menuId = menuId
            this.tableId = tableId
            this.unlockManageGuest = unlockManageGuest
            this.resultCallback = resultCallback
            this.confirmOnDismiss = confirmOnDismiss
            this.relatedGuest = relatedGuest
        }
    }
}
