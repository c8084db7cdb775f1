/*
 * Shows a full-screen form where an event gets a name and has its meal, seating and list settings
 * switched on or off. An event view model, a recycler adapter and one settings dialog per setting
 * work on this form. guestCount is read from the fragment arguments and passed to every view model
 * and to the adapter. Whether it is null decides the mode: when it is null the keyboard opens and
 * no settings dialog can open. onViewCreated sets up the views, then subscribes to the form
 * model's Rx streams and the LiveData view state, and only then asks the form to load. Each final
 * view state closes the fragment and then runs one of its public callbacks.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.enableMenuItem
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoError
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListLayoutBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListForm
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter.EventFormAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.GuestListDialogViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.ListsDialogViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.GuestMenuDialogViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.MealsDialogViewModelBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.GuestListSettingsDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModelImpl
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import net.wellavik.planner.ui.R as UiR

/**
 * Back presses do not close it because isBackDismissible is false. It closes through the
 * navigation icon, one of the final view states, or a FormInfoError.NotFoundError.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "TooManyFunctions")
internal class EventFormDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Set only from onCreateView to onDestroyView. Every use goes through ?., so a view state or
     * Rx event that arrives outside that window leaves the views alone.
     */
    private var binding: GuestListLayoutBinding? = null

    // Params
    private val guestCount by lazy { arguments?.get("guestCount") as? Int }
    /**
     * Receives the id of a CreatedEvent state, after dismiss().
     */
    var onCountSelected: ((Int) -> Unit)? = null
    /**
     * Runs after dismiss() when an EmptyState arrives.
     */
    var onComplete: (() -> Unit)? = null
    /**
     * Runs after dismiss() when a ResetState arrives.
     */
    var onCancel: (() -> Unit)? = null
    /**
     * Runs each time any of the three settings dialogs is dismissed.
     */
    var onClosed: (() -> Unit)? = null

    /**
     * Koin's fragment viewModel delegate creates this with guestCount and hands it to the meals
     * dialog.
     */
    private val mealsViewModel: MealsDialogViewModelBinding by viewModel<GuestMenuDialogViewModel> {
        parametersOf(guestCount)
    }
    /**
     * The same for the lists dialog; the seating dialog gets no view model.
     */
    private val listsViewModel: ListsDialogViewModelBinding by viewModel<GuestListDialogViewModel> {
        parametersOf(guestCount)
    }
    // Read anew for each name dialog of the settings dialogs: the definitions are factories, and a
    // name dialog clears the view model it was given when it is destroyed.
    private val menuFormViewModel: MenuFormViewModel get() = get { parametersOf(guestCount) }
    private val listFormViewModel: GuestListForm get() = get { parametersOf(guestCount) }

    /**
     * Loads, saves and deletes the event. Its formModel is the object the adapter works on and the
     * one saveEvent reads from.
     */
    private val eventViewModel: EventFormViewModel by viewModel<EventFormViewModelImpl> {
        parametersOf(guestCount)
    }

    /**
     * The adapter is told whether guestCount is null, the same check that chooses the mode
     * everywhere else in this class.
     */
    private val adapter: EventFormAdapter by inject {
        parametersOf(guestCount == null)
    }

    /**
     * Read from the binding once, on first access, and then kept; the base class reaches it
     * through getAppBarLayout.
     */
    private val appBar: AppBarLayout? by lazy { binding?.appBar }

    // region [FullScreenDialogFragment overrides] ----------------------------------------------------------------------------
    override val isBackDismissible: Boolean = false

    override fun getAppBarLayout(): AppBarLayout? {
        return appBar
    }
    // endregion

    // region [BaseFullScreenDialogFragment lifecycle] ------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is stored before its root is returned, so setupViews in onViewCreated can
        // reach it.
        return GuestListLayoutBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        // Cleared before super, so any later callback finds null and skips its view work.
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Hides the keyboard each time the fragment stops, including after the keyboard was opened
        // in setupViews.
        context?.closeKeyboard()
        super.onStop()
    }

    /**
     * Views and subscriptions are wired before loadForm, so the adapter already has its formModel
     * and the Rx streams are subscribed when the first results arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.setupViews()

        bindViewModel()

        eventViewModel.loadForm()
    }
    // endregion

    // region [Private] -------------------------------------------------------------------------------------------------------
    private fun GuestListLayoutBinding.setupViews() {
        prepareToolbar(this)

        firstInput.apply {
            // The keyboard opens only when guestCount is null. Otherwise the title comes from the
            // loaded form and may be disabled.
            if (guestCount == null) {
                context?.showKeyboard(firstInput.inputView)
            }

            // Done is enabled once the text has three or more characters. For example, "ab" leaves
            // it disabled and "abc" enables it. Every change checks again, so deleting back to two
            // characters disables it.
            onTextChanged = {
                toolbar.enableMenuItem(
                    R.id.menuItemDone,
                    it.length >= 3,
                    R.color.menu_item_enabled,
                    R.color.menu_item_disabled,
                )
            }
        }

        // The adapter has no rows until bindMealsInfo sets them.
        recyclerView.adapter = adapter

        // The error view is tied to the event view model and this fragment's lifecycle;
        // handleError sends it messages.
        errorView.attach(eventViewModel, lifecycleOwner = this@EventFormDialogFragment)
    }

    private fun prepareToolbar(binding: GuestListLayoutBinding) {
        binding.toolbar.apply {
            // The navigation icon closes the form without saving and without running any callback.
            prepareDefault(
                title = getString(R.string.meal_title_text),
                onNavigationClick = { this@EventFormDialogFragment.dismiss() },
            )

            setSafeOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menuItemDone -> {
                        context?.closeKeyboard()
                        // Saving reads the current values of the two setting subjects and turns
                        // null into false. Menu on gives showTime true, and table on gives
                        // filterRsvp true. The result comes back as a view state: CreatedEvent or
                        // an EventFormError.
                        eventViewModel.saveEvent(
                            name = binding.firstInput.text.orEmpty(),
                            showTime = eventViewModel.formModel.settingsInformation.isMenuEnabled.value ?: false,
                            filterRsvp = eventViewModel.formModel.settingsInformation.isTableEnabled.value ?: false,
                        )
                        // true marks the click as handled; any other item id returns false.
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun bindViewModel() = with(eventViewModel.formModel) {
        // The adapter gets this same form model object, so the rows and this fragment read and
        // write the same subjects.
        adapter.formModel = this

        // Each selected setting goes to handleSetting, which does nothing while guestCount is
        // null.
        settingsInformation.settingSelected
            .subscribe { handleSetting(it) }
            .addTo(composite)

        // The warning is shown only for an existing event. OK just closes the alert, and Cancel
        // also calls eventViewModel.deleteEvent().
        settingsInformation.enabled
            .subscribe {
                guestCount?.let { _ ->
                    context?.apply {
                        buildAlertDialog(
                            titleRes = UiR.string.untrack_meals_warning_title,
                            messageRes = UiR.string.untrack_meals_warning_msg,
                            positiveButton = AlertDialogButton(UiR.string.general_ok) { dialog, _ -> dialog.dismiss() },
                            negativeButton = AlertDialogButton(UiR.string.general_cancel) { dialog, _ ->
                                dialog.dismiss()
                                eventViewModel.deleteEvent()
                            },
                        ).create().show()
                    }
                }
            }
            .addTo(composite)

        // Every state shows the loading view only for Loading and refreshes the retry button. Only
        // Content and Error are handled further.
        eventViewModel.getViewState().observe(this@EventFormDialogFragment) {
            binding?.loadingView?.visibleOrGone(it is ViewState.Loading)
            binding?.errorView?.updateRetryButton()
            when (it) {
                is ViewState.Content<*> -> handleContent(it)
                is ViewState.Error<*> -> handleError(it)
                else -> Unit
            }
        }
    }

    /**
     * The checks are independent ifs, and at most one matches a value. The three states other than
     * ReceivedFormInfo close the dialog before their callback runs. A ReceivedFormInfo with a null
     * form does nothing.
     */
    private fun handleContent(content: ViewState.Content<*>) {
        val value = content.value
        if (value is EventFormViewState.ReceivedFormInfo) {
            value.form?.let { bindMealsInfo(it) }
        }
        if (value is EventFormViewState.EmptyState) {
            dismiss()
            onComplete?.invoke()
        }
        if (value is EventFormViewState.CreatedEvent) {
            dismiss()
            onCountSelected?.invoke(value.id)
        }
        if (value is EventFormViewState.ResetState) {
            dismiss()
            onCancel?.invoke()
        }
    }

    /**
     * A NotFoundError closes the form without a message. The three EventFormError cases keep the
     * form open and show a snackbar. Anything else goes to the full error view. For example,
     * ErrorResponse.NoInternet makes isConnectionError true, so the formatter receives false as
     * its first argument and the error view is shown with the connection flag set.
     */
    private fun handleError(error: ViewState.Error<out Throwable>) {
        when {
            error.error is FormInfoError.NotFoundError -> {
                dismiss()
            }

            error.error is EventFormError.InvalidEventName -> {
                showSnackbar(R.string.guest_list_character_count_error)
            }

            error.error is EventFormError.EventNotRemoved -> {
                showSnackbar(R.string.event_remove_error)
            }

            error.error is EventFormError.EventNotSaved -> {
                showSnackbar(R.string.event_submit_error)
            }

            else -> {
                val isConnectionError = error.error is ErrorResponse.NoInternet
                val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(isConnectionError.not(), "EventFormDialogFragment", null)
                binding?.errorView?.showError(isConnectionError, message)
            }
        }
    }

    /**
     * The snackbar is attached to the binding root, so none appears once the view is gone.
     */
    private fun showSnackbar(titleResId: Int) {
        binding?.root?.customSnackbar(
            getString(titleResId),
            R.color.snackbar_text,
            R.color.snackbar_background,
        )?.show()
    }
    // endregion

    // region [Setup/Bindings] ------------------------------------------------------------------------------------------------
    private fun bindMealsInfo(info: EventFormInfo) {
        binding?.apply {
            // The content stays hidden until form info arrives.
            contentLayout.visible()

            firstInput.apply {
                setText(info.eventInfo.title)
                // A non-editable event still shows its title, but the input is disabled and the
                // remove row is left out below.
                isEnabled = info.eventInfo.isEditable
            }
        }

        eventViewModel.formModel.apply {
            // Puts the loaded settings into the shared subjects. Dialog headers and saveEvent then
            // start from the stored values, not from null read as false.
            settingsInformation.isMenuEnabled.onNext(info.settings.isMenuEnabled)
            settingsInformation.isTableEnabled.onNext(info.settings.isTableEnabled)
        }

        // listOfNotNull drops each row whose takeIf fails. With guestCount 5 and isEditable false
        // there are three rows: meals, seating and lists. With guestCount null there are only the
        // first two.
        adapter.setItems(
            listOfNotNull(
                EventFormSetting.TRACK_MEALS,
                EventFormSetting.CREATE_SEATING_CHART,
                EventFormSetting.CREATE_LISTS.takeIf { guestCount != null },
                EventFormSetting.REMOVE_EVENT.takeIf { guestCount != null && info.eventInfo.isEditable },
            ),
        )
    }
    // endregion

    // region [Helpers] -------------------------------------------------------------------------------------------------------
    private fun handleSetting(setting: EventFormSetting) {
        // guestCount is the receiver here, so this is the count given to each dialog. REMOVE_EVENT
        // opens nothing from here.
        guestCount?.apply {
            when (setting) {
                EventFormSetting.TRACK_MEALS -> showMealsDialog(this)
                EventFormSetting.CREATE_SEATING_CHART -> showSeatingDialog(this)
                EventFormSetting.CREATE_LISTS -> showListsDialog(this)
                else -> Unit
            }
        }
    }

    private fun showListsDialog(_guestCount: Int) {
        // Each dialog hides the keyboard before it opens; all three are added to
        // childFragmentManager under the same tag.
        context?.closeKeyboard()

        // createWithDefaults' switch starts on: the form shows Lists always on, and the lists show only while it is on
        GuestListSettingsDialog.create(
            entityId = _guestCount,
            headerChecked = true,
            toolbarTitleRes = R.string.lists_lists_headline,
            listTitleRes = R.string.lists_lists_sort,
            addButtonTextRes = R.string.lists_lists_secondary_column,
            headerTextRes = R.string.lists_lists_all_guests_switch,
            subtitleRes = R.string.lists_lists_all_guests_description,
            viewModel = listsViewModel,
            inputFormConfig = { listFormViewModel },
            onDismissed = { onClosed?.invoke() },
        ).show(childFragmentManager, EventFormDialogFragment::class.java.simpleName)
    }

    /**
     * Has only a header switch. It starts from the current isTableEnabled value, and each toggle
     * is pushed back into isTableEnabled.
     */
    private fun showSeatingDialog(_guestCount: Int) {
        context?.closeKeyboard()

        GuestListSettingsDialog.create(
            entityId = _guestCount,
            headerChecked = adapter.formModel?.settingsInformation?.isTableEnabled?.value ?: false,
            toolbarTitleRes = R.string.event_submit_allow_seating_chart,
            headerTextRes = R.string.event_submit_allow_seating_chart_description,
            onSelectionChanged = { isEnabled -> adapter.formModel?.settingsInformation?.isTableEnabled?.onNext(isEnabled) },
            onDismissed = { onClosed?.invoke() },
        ).show(childFragmentManager, EventFormDialogFragment::class.java.simpleName)
    }

    /**
     * The header starts from isMenuEnabled, and toggles are pushed back into it. The
     * inputFormConfig lambda calls the menuFormViewModel getter each time it runs.
     */
    private fun showMealsDialog(_guestCount: Int) {
        context?.closeKeyboard()

        GuestListSettingsDialog.create(
            entityId = _guestCount,
            headerChecked = adapter.formModel?.settingsInformation?.isMenuEnabled?.value ?: false,
            toolbarTitleRes = R.string.meals_menus_headline,
            subtitleRes = R.string.meals_sort_secondary_description,
            listTitleRes = R.string.meals_sort_headline,
            addButtonTextRes = R.string.meals_sort_secondary_column,
            hintRes = R.string.meals_sort_secondary_sort,
            headerTextRes = R.string.meals_sort_all_guests_switch,
            viewModel = mealsViewModel,
            inputFormConfig = { menuFormViewModel },
            onSelectionChanged = { isEnabled -> adapter.formModel?.settingsInformation?.isMenuEnabled?.onNext(isEnabled) },
            onDismissed = { onClosed?.invoke() },
        ).show(childFragmentManager, EventFormDialogFragment::class.java.simpleName)
    }
    // endregion

    // region [Companion] -----------------------------------------------------------------------------------------------------
    companion object Factory {
        /**
         * This is the only place guestCount is given: it goes in the arguments Bundle, so an
         * instance the system re-creates reads it back, before any lazy view model or the adapter.
         */
        fun create(
            guestCount: Int?,
        ) = EventFormDialogFragment().apply {
            // bundleOf accepts a null value. guestCount then reads back null, and as? Int keeps it
            // null, so create(null) gives the null mode.
            arguments = bundleOf("guestCount" to guestCount)
        }
    }
    // endregion
}
