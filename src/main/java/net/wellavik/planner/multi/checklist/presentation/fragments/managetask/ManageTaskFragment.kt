/*
 * Shows a full-screen form for creating a checklist task or editing an existing one. newInstance
 * stores an optional TaskDetail, and onViewCreated copies it into the view model, sets up the
 * views, subscribes to view state and then requests form data. Content events from the view model
 * configure the category and priority pickers, close the dialog with a task id, or toggle the save
 * button. Text edits and picker choices are written to view model properties, which are then
 * checked for validity. The host receives the task id through the listener set by
 * setResultListener.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistFormBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskEvent
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskViewModelImpl
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

internal class ManageTaskFragment : BaseFullScreenDialogFragment(), DeepScreen {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks use safe calls and do nothing
     * once the view is gone.
     */
    private var binding: ChecklistFormBinding? = null

    /**
     * Receives the task id when the dialog closes after an EditTask event.
     */
    private var resultListener: ((Int) -> Unit)? = null

    /**
     * Kept only until onViewCreated hands it to the view model; null means create mode.
     */
    private var taskDetail: TaskDetail? = null

    /**
     * Typed as the interface, while Koin supplies the ManageTaskViewModelImpl implementation.
     */
    private val viewModel: ManageTaskViewModel by viewModel<ManageTaskViewModelImpl>()

    /**
     * Never changed here, so isBackDismissible reports false.
     */
    private var allowDismiss: Boolean = false

    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar

    override val isBackDismissible: Boolean get() = allowDismiss

    private fun finishWithResult(taskId: Int? = null) {
        binding?.run { hideKeyboard(binding = this) }
        // The listener runs only when an id is given. Toolbar navigation and FormDataNotFound pass
        // none, so the host gets no callback in those cases.
        taskId?.let { resultListener?.invoke(it) }
        dismiss()
    }

    private fun hideKeyboard(binding: ChecklistFormBinding) {
        context?.hideKeyboard(myView = binding.root)
    }

    private fun setupCategoryDropDown(dropDown: GPDropDown, categories: List<Category>) {
        val title = getString(R.string.checklist_categories_title)
        val selectedId = viewModel.category?.id?.toString()
        // Ids are turned into strings for DropDownItem, and the selection callback compares
        // against the same string form.
        val items = categories.map { DropDownItem(id = it.id.toString(), name = it.text) }
        dropDown.pickerMode = GPDropDownMode.BottomSheet(
            title = title,
            selectedItemId = selectedId,
            items = items
        ) { item ->
            val selectedCategory = categories.firstOrNull { item.id == it.id.toString() }?.run {
                Category(id = id, text = text, icon = icon, url = url)
            }
            viewModel.category = selectedCategory

            viewModel.checkValidity()

            binding?.categoryDropDown?.run {
                text = selectedCategory?.text
                focusForAccessibility()
            }
        }
        dropDown.onClicked = {
            binding?.run { hideKeyboard(binding = this) }
        }
    }

    private fun renderContent(content: ViewState.Content<*>) {
        // Any other content value is ignored.
        when (val event = content.value) {
            is ManageTaskEvent.SubmitForm -> renderTaskOptions(event)
            is ManageTaskEvent.EditTask -> finishWithResult(event.item.taskId)
            is ManageTaskEvent.Loading -> binding?.saveButton?.componentEnabled = event.value
        }
    }

    private fun renderTaskOptions(event: ManageTaskEvent.SubmitForm) {
        binding?.run {
            setupCategoryDropDown(categoryDropDown, categories = event.form.categories)

            val periods = event.form.periods
            // A non-empty period list turns the priority field into a period dialog. Otherwise it
            // becomes a date picker preselected with the view model's date, or with nothing if
            // that date is null.
            if (periods.isNotEmpty()) {
                setupPeriodDropDown(dropDown = priorityDropDown, periods = periods)
            }
            else {
                setupDatePicker(dropDown = priorityDropDown, time = viewModel.date?.time)
            }
        }
        viewModel.checkValidity()
    }

    private fun setupDatePicker(dropDown: GPDropDown, time: Long?) {
        // The callback's value is turned into a Date and stored on the view model.
        dropDown.pickerMode = GPDropDownMode.Date(format = 1, selectedDate = time) { date ->
            viewModel.date = Date(date)
            viewModel.checkValidity()
            binding?.priorityDropDown?.focusForAccessibility()
        }

        dropDown.onClicked = {
            binding?.run { hideKeyboard(binding = this) }
        }
    }

    private fun setupPeriodDropDown(dropDown: GPDropDown, periods: List<Period>) {
        val items = periods.map { DropDownItem(id = it.id.toString(), name = it.text) }
        dropDown.pickerMode = GPDropDownMode.Dialog(
            items = items
        ) { item ->
            viewModel.period = Period(id = item.id.toInt(), text = item.name)
            viewModel.checkValidity()
            binding?.priorityDropDown?.focusForAccessibility()
        }

        dropDown.onClicked = {
            binding?.run { hideKeyboard(binding = this) }
        }
    }

    private fun setupViews(binding: ChecklistFormBinding) {
        binding.toolbar.prepareDefault(onNavigationClick = { finishWithResult() })

        // Edit mode when the view model holds a task detail; create mode otherwise.
        viewModel.taskDetail?.let { detail ->
            bindTaskDetail(detail = detail)
        } ?: setupNewTask(binding = binding)

        // Title edits re-evaluate isValid at once, so the save button follows the title while
        // typing. Description edits below leave it alone.
        binding.nameEditText.onTextChanged = { text ->
            viewModel.title = text
            binding.saveButton.componentEnabled = viewModel.isValid()
        }

        with(binding.descriptionEditText) {
            onTextChanged = { text ->
                viewModel.description = text
            }
        }

        with(binding.saveButton) {
            // Sets the initial enabled state before any event arrives.
            componentEnabled = viewModel.isValid()
            setSafeOnClickListener {
                hideKeyboard(binding)
                viewModel.saveTask()
            }
        }
    }

    private fun bindTaskDetail(detail: TaskDetail) {
        binding?.run {
            showDropDowns(binding = this)

            appBarTitle(getString(R.string.checklist_task_edit_title))

            with(saveButton) {
                text = getString(R.string.checklist_action_edit)
            }

            with(nameEditText) {
                setText(detail.title)
            }

            with(labelText) {
                text = detail.title
            }

            with(descriptionEditText) {
                setText(detail.description)
            }

            // User-defined tasks keep editable name and description fields. Other tasks show the
            // title as read-only text and hide the description field.
            with(nameEditText) {
                visibleOrGone(detail.isUserDefined)
            }

            with(labelText) {
                visibleOrGone(!detail.isUserDefined)
            }

            with(descriptionEditText) {
                visibleOrGone(detail.isUserDefined)
            }

            with(categoryDropDown) {
                text = detail.category.text
            }

            // Non-empty period text takes precedence. Otherwise a positive date is stored on the
            // view model and turns the field into a date picker. For example, with empty period
            // text and a date of 5000, the picker is seeded with 5000. A later SubmitForm with no
            // periods rebuilds the picker from viewModel.date, which this branch has just set.
            val period = detail.period
            if (period.text.isNotEmpty()) {
                binding?.priorityDropDown?.text = period.text
            } else if (detail.date > 0L) {
                viewModel.date = detail.date.toDate()
                binding?.priorityDropDown?.let { setupDatePicker(it, detail.date) }
            }
        }
    }

    private fun setupNewTask(binding: ChecklistFormBinding) {
        appBarTitle(getString(R.string.checklist_task_create_title))

        // The keyboard opens on the name field only when accessibility is off.
        context?.run {
            if (!this.isAccessibilityEnabled) {
                this.showKeyboard(editText = binding.nameEditText.inputView)
            }
        }

        binding.labelText.gone()
        showDropDowns(binding)

        with(binding.saveButton) {
            text = getString(R.string.checklist_action_add)
        }
    }

    fun setResultListener(listener: ((Int) -> Unit)?) {
        resultListener = listener
    }

    private fun observeViewState(binding: ChecklistFormBinding) {
        // The loading view is shown only while the state is Loading and hidden for every other
        // state.
        viewModel.viewState.observe(this) { state ->
            binding.loadingView.visibleOrGone(state is ViewState.Loading)
            when (state) {
                is ViewState.Error<*> -> showErrorMessageFor(state.error)
                is ViewState.Content<*> -> renderContent(state)
                is ViewState.MultipleErrors<*> -> state.errors.forEach {
                    // Only ManageTaskError entries produce messages; any other errors in the list
                    // are skipped.
                    if (it is ManageTaskError) showErrorMessageFor(it)
                }
                else -> { /* no-op */
                }
            }
        }
    }

    private fun showErrorMessageFor(error: Throwable) {
        // Missing form data closes the dialog without a result. Create and update failures show an
        // alert and leave the form open. Other throwables do nothing.
        when (error) {
            is ManageTaskError.FormDataNotFound -> finishWithResult()
            is ManageTaskError.NotCreated -> showErrorMessage(message = R.string.checklist_error_create_task)
            is ManageTaskError.NotUpdated -> showErrorMessage(message = R.string.checklist_error_update_task)
        }
    }

    private fun showErrorMessage(message: Int) {
        // Shows nothing if the fragment has no context.
        context?.buildAlertDialog(
            titleRes = R.string.checklist_general_check,
            messageRes = message,
            positiveButton = AlertDialogButton(title = R.string.checklist_general_accept) { di, _ -> di.dismiss() }
        )?.show()
    }

    private fun showDropDowns(binding: ChecklistFormBinding) {
        binding.priorityDropDown.visible()
        binding.categoryDropDown.visible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ChecklistFormBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        binding?.run { hideKeyboard(binding = this) }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to come before setupViews, which reads viewModel.taskDetail to choose edit or create
        // mode. getFormData is called last, after the observer is registered, so its resulting
        // state is observed.
        taskDetail?.let { viewModel.taskDetail = it }
        binding?.run {
            setupViews(binding = this)
        }
        binding?.run {
            observeViewState(binding = this)
        }
        viewModel.getFormData()
    }

    companion object {

        /**
         * Passing null opens the form in create mode.
         */
        fun newInstance(taskDetail: TaskDetail?): ManageTaskFragment {
            return ManageTaskFragment().apply {
                this.taskDetail = taskDetail
            }
        }
    }
}
