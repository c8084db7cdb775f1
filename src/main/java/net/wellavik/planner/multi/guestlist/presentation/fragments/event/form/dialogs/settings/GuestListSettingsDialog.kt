/*
 * A full-screen dialog pairs a switch with a list of items that an EventFormSettingsViewModel
 * loads and edits. create copies labels, callbacks and the view model into plain fields.
 * onViewCreated then binds those fields to the layout, wires the adapter, observes view state and
 * asks the view model to load items. Content states rebuild the list with a trailing button item,
 * which opens a name dialog whose EntityAdded result reloads the list. Done reports the switch
 * through onSelectionChanged, and dismissal calls onDismissed only if the view model can save.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListSettingsBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter.EventFormSettingsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.viewmodel.EventFormSettingsViewModel
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import net.wellavik.planner.ui.views.basicinputform.BasicInputState
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import org.koin.android.ext.android.inject

class GuestListSettingsDialog : BaseFullScreenDialogFragment() {

    var entityId = 0
    /**
     * When null, the content and empty views are hidden; otherwise it sets the switch's starting
     * state.
     */
    var headerChecked: Boolean? = null
    var toolbarTitleRes = 0
    /**
     * Label resources are nullable; null leaves that view's text unchanged, and a null
     * listTitleRes also hides the subtitle and list.
     */
    var headerTextRes: Int? = null
    var listTitleRes: Int? = null
    var addButtonTextRes: Int? = null
    var hintRes: Int? = null
    var subtitleRes: Int? = null

    /**
     * Invoked by the Done action with the switch's state at that moment, just before the dialog
     * closes.
     */
    var onSelectionChanged: ((isChecked: Boolean) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    /** Gives each name dialog a view model of its own: the dialog clears the one it gets when it is destroyed. */
    var inputFormConfig: (() -> BasicInputViewModel?)? = null

    /**
     * Bundle key for the toolbar title, the only field written to the saved state.
     */
    private val titleKey = "SETTING_TITLE"
    /**
     * Resolved once on first access and kept, so it holds whatever binding existed at that first
     * read.
     */
    private val appBar: AppBarLayout? by lazy { binding?.appBar }
    /**
     * Supplied by the Koin container rather than built here.
     */
    private val adapter: EventFormSettingsAdapter by inject()

    override fun getAppBarLayout(): AppBarLayout? {
        return appBar
    }

    /**
     * With no bundle (first creation) the value from create stands; a saved bundle lacking an Int
     * under titleKey makes the dialog dismiss itself and return early.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            toolbarTitleRes = savedInstanceState.get(titleKey) as? Int ?: run {
                dismiss()
                return
            }
        }
    }

    private var binding: GuestListSettingsBinding? = null

    private fun setupToolbar(binding: GuestListSettingsBinding) {
        with(binding.toolbar) {
            // toolbarTitleRes must name a real string; the default 0 would make getString throw.
            prepareDefault(getString(toolbarTitleRes), { dismiss() })

            setSafeOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.actionDone -> {
                        // Loading is cleared before the selection is reported and the dialog
                        // closes.
                        viewModel?.setLoading(false)
                        onSelectionChanged?.invoke(binding.switchView.isChecked)
                        dismiss()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = GuestListSettingsBinding.inflate(inflater, container, false)
        // binding was assigned on the previous line, so the non-null assertion holds.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Cleared before super so later callbacks, such as the view-state observer, find null and
        // skip their view work.
        this.binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A null view model counts as false here, so onDismissed is skipped.
        if (viewModel?.canSave() == true) {
            onDismissed?.invoke()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(titleKey, toolbarTitleRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupToolbar so the toolbar shows the restored title.
        restoreState(savedInstanceState)

        binding?.apply {
            setupToolbar(binding = this)
            headerTextRes?.let { titleView.text = getString(it) }
            headerChecked?.let { switchView.isChecked = it }
            contentLayout.visibleOrGone(headerChecked != null)
            emptyView.visibleOrGone(headerChecked != null)

            listTitleRes?.let { subtitleView.text = getString(it) }
            // Hidden when no listTitleRes is given; showContent and the switch can show them again
            // later.
            subtitleView.visibleOrGone(listTitleRes != null)

            recyclerView.visibleOrGone(listTitleRes != null)

            with(adapter) {
                // Removes the tapped item by id; the list changes only when the view model emits
                // new state.
                onItemClickListener = {
                    viewModel?.removeItem(it.id)
                }

                onActionListener = {
                    showInputDialog()
                }

                recyclerView.adapter = this
            }

            // Shows or hides the subtitle and list from the switch alone, without checking whether
            // the list is empty.
            switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleListVisibility(this, buttonView, isChecked)
            }

            errorView.attach(viewModel, this@GuestListSettingsDialog)
        }

        observeViewState()
        viewModel?.loadItems()
    }

    override val isBackDismissible: Boolean get() {
        return cancelable
    }

    val cancelable = false
    var viewModel: EventFormSettingsViewModel? = null

    private fun observeViewState() {
        // The fragment, not its view, is the lifecycle owner, so this can fire after
        // onDestroyView; the null-safe binding calls cover that.
        viewModel?.getViewState()?.observe(this) {
            binding?.loadingView?.visibleOrGone(it is ViewState.Loading)
            // The error view appears only for an Error whose error is a ClearAction.
            binding?.errorView?.visibleOrGone(it is ViewState.Error<*> &&
                    it.error is EventFormSettingEvent.ClearAction)

            when (it) {
                is ViewState.Content<*> -> showContent(it)
                is ViewState.Error<*> -> handleError(it.error)
                else -> Unit
            }
        }
    }

    private fun showContent(content: ViewState.Content<*>) {
        // The cast checks only that the value is a List; element types are not checked, and any
        // other value is ignored.
        val data = (content.value as? List<EventFormSettingItem>)
            ?.toMutableList() ?: return

        // With addButtonTextRes set, a ButtonItem goes last, so two loaded items become three rows
        // ending in the button.
        data.apply {
            addButtonTextRes?.let {
                add(EventFormSettingItem.ButtonItem(getString(it)))
            }
        }

        adapter.replace(data)
        binding?.apply {
            val isChecked = switchView.isChecked
            // The button item counts here, so when addButtonTextRes is set the list shows whenever
            // the switch is on.
            val canShowSubtitle = data.isNotEmpty() && isChecked
            subtitleView.visibleOrGone(canShowSubtitle)
            recyclerView.visibleOrGone(canShowSubtitle)
        }
    }

    private fun handleError(error: Throwable) {
        // Only ResetAction shows a snackbar; ClearAction is handled by the error view, and other
        // errors are ignored.
        if (error is EventFormSettingEvent.ResetAction) {
            showSnackbar(R.string.EVENT_DETAIL_EMPTY_LIST_ERROR)
        }
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
        binding?.root?.apply {
            val snackBar = customSnackbar(
                getString(titleResId),
                R.dimen.spacing_s,
                R.dimen.spacing_m
            )

            // customSnackbar may yield null, in which case nothing is shown.
            snackBar?.show()
        }
    }

    private fun showInputDialog() {
        // Only an EntityAdded result sets loading and reloads the list; every other state is
        // ignored.
        val entityHandler: (BasicInputState) -> Unit = {
            if (it is BasicInputState.EntityAdded) {
                viewModel?.setLoading(true)
                viewModel?.loadItems()
            }
        }

        // hintRes fills the title and subtitleRes the hint; a null resource becomes an empty
        // string.
        val dialog = BasicInputDialogFragment.create(
            null,
            inputFormConfig?.invoke(), null, entityHandler, {},
            titleText = hintRes?.let { getString(it) } ?: "",
            hintText = subtitleRes?.let { getString(it) } ?: "",
            showRemoveAction = false
        )

        // Shown through childFragmentManager, tagged with the dialog's simple class name.
        dialog.show(childFragmentManager, dialog::class.java.simpleName)
    }

    private fun toggleListVisibility(binding: GuestListSettingsBinding,
                                     buttonView: CompoundButton?, isChecked: Boolean) {
        binding.subtitleView.visibleOrGone(isChecked)
        binding.recyclerView.visibleOrGone(isChecked)
    }

    companion object {
        /**
         * Values go into plain fields, not fragment arguments, so after recreation only
         * toolbarTitleRes returns through the saved bundle, while viewModel and the callbacks fall
         * back to null.
         */
        fun create(
            entityId: Int,
            headerChecked: Boolean? = null,
            @StringRes toolbarTitleRes: Int,
            @StringRes headerTextRes: Int? = null,
            @StringRes listTitleRes: Int? = null,
            @StringRes addButtonTextRes: Int? = null,
            @StringRes hintRes: Int? = null,
            @StringRes subtitleRes: Int? = null,
            viewModel: EventFormSettingsViewModel? = null,
            inputFormConfig: (() -> BasicInputViewModel?)? = null,
            onSelectionChanged: ((isChecked: Boolean) -> Unit)? = null,
            onDismissed: (() -> Unit)? = null
        ): GuestListSettingsDialog {
            return GuestListSettingsDialog().apply {
                this.entityId = entityId
                this.headerChecked = headerChecked
                this.toolbarTitleRes = toolbarTitleRes
                this.headerTextRes = headerTextRes
                this.listTitleRes = listTitleRes
                this.addButtonTextRes = addButtonTextRes
                this.hintRes = hintRes
                this.subtitleRes = subtitleRes
                this.viewModel = viewModel
                this.inputFormConfig = inputFormConfig
                this.onSelectionChanged = onSelectionChanged
                this.onDismissed = onDismissed
            }
        }
    }
}
