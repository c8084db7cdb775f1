/*
 * A full-screen dialog for adding or editing a guest table: the user picks a table type from a
 * list, enters a name and either a guest count on a counter or text in a second field, then saves
 * or deletes. The newInstance arguments are passed to the view model. onViewCreated builds the UI,
 * starts observing the view model's state and then asks for the table info. Each Content or Error
 * state is routed to view binding, a message, or a dismissal that first runs one of the host's
 * callbacks. A null initialSize chooses the create title, opens the keyboard and hides the delete
 * area.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListLayoutBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter.TableAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableViewModel
import net.wellavik.planner.ui.R as UiR
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddTableFragment : BaseFullScreenDialogFragment() {

    /**
     * Falls back to -1 when there are no arguments or the key is missing.
     */
    private val selectedIndex by lazy { arguments?.getInt("selectedIndex", -1) ?: -1 }
    /**
     * The safe cast gives null both when the key is absent and when newInstance stored a null, so
     * null means no size was passed.
     */
    private val initialSize by lazy { arguments?.get("initialSize") as? Int }
    private val initialCapacity by lazy { arguments?.get("initialCapacity") as? Int }
    /**
     * Nulled in onDestroyView, and every later access goes through a safe call, so state that
     * arrives without a view changes nothing on screen.
     */
    private var binding: GuestListLayoutBinding? = null
    private val appBar: AppBarLayout? by lazy { binding?.appBar }

    private val adapter: TableAdapter by inject()
    /**
     * The view model is built on first access and captures these three fields, read from the
     * arguments newInstance sets, at that moment.
     */
    private val viewModel: AddTableContract by viewModel<AddTableViewModel> {
        parametersOf(selectedIndex, initialSize, initialCapacity)
    }

    /**
     * Returns the app bar read lazily from the binding.
     */
    override fun getAppBarLayout(): AppBarLayout? = appBar

    /**
     * Set by the host. At most one of these runs per outcome, always just before the dialog is
     * dismissed.
     */
    var onTableSelected: ((GuestTable) -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var onConflict: (() -> Unit)? = null

    /**
     * Back does not close the dialog; only toolbar navigation or a state outcome does.
     */
    override var isBackDismissible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuestListLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run { setupUi(this) }
        observeViewState()
        // The observer is registered before the request, so the Loading and Content states that
        // follow reach it.
        viewModel.getTableInfo()
    }

    override fun onPause() {
        context?.closeKeyboard()
        super.onPause()
    }

    private fun observeViewState() =
        viewModel.getState()
                .observe(this) {
                    // Shown only while Loading and hidden for every other state, so it also
                    // disappears on Content or Error.
                    binding?.loadingView?.visibleOrGone(it is ViewState.Loading)
                    when (it) {
                        is ViewState.Content<*> -> handleContent(it)
                        is ViewState.Error<*> -> handleError(it)
                        else -> Unit
                    }
                }

    private fun handleContent(viewState: ViewState.Content<*>) {
        // A SavedTable with a null table does nothing and the dialog stays open; IdleTableEvent
        // always dismisses.
        when (val content = viewState.value) {
            is TableEvent.ReceivedTableInfo -> content.tableInfo?.run { bindTableInfo(this) }
            is TableEvent.SavedTable ->
                content.table?.run { dismissAfter { onTableSelected?.invoke(this) } }
            is TableEvent.IdleTableEvent -> dismissAfter { onSuccess?.invoke() }
        }
    }

    private fun handleError(viewState: ViewState.Error<*>) {
        // Name and size errors keep the dialog open with a message, missing info and failed saves
        // close it through a host callback, and a failed delete only shows a snackbar.
        when (val error = viewState.error) {
            is TableError.InvalidTableName -> showCancelDialog()
            is TableError.InvalidTableSize -> showInvalidSizeDialog(error.numGuests, error.tableSize)
            is TableError.TableInfoNotFound -> dismissAfter { onConflict?.invoke() }
            is TableError.TableNotSaved -> dismissAfter { onRetry?.invoke() }
            is TableError.TableNotDeleted -> showSnackbar(R.string.error_repository)
        }
    }

    private fun dismissAfter(action: (() -> Unit)? = null) {
        // The callback runs before dismiss, while the fragment is still attached; with no action
        // it just closes.
        action?.invoke()
        dismiss()
    }

    private fun bindTableInfo(tableInfo: TableInfo) {
        binding?.run {
            firstInput.setText(tableInfo.table?.name)
            // With no existing table the counter starts at 0.
            counterInput.counter = tableInfo.table?.size ?: 0
        }

        // Index refers to the tableItemList captured here, so the listener stays tied to the list
        // passed to replace below.
        adapter.setSelectionListener { index ->
            val tableItem = tableInfo.tableItemList[index]
            viewModel.setTableType(tableItem.type)
            when (tableItem.type) {
                GuestTable.Type.GENERIC -> clearTableInput(tableItem)
                else -> {
                    // An existing table of type X with size 6 shows 6 again when X is reselected;
                    // picking any other type shows that item's default size instead.
                    val size = if (tableInfo.table?.type == tableItem.type)
                        tableInfo.table?.size
                    else null
                    showItemInput(tableItem, size)
                }
            }
        }
        adapter.replace(tableInfo.tableItemList)

        // The existing table's type wins, else the first item's; with no table and an empty list
        // nothing is selected.
        val selectedType = tableInfo.table?.type ?: tableInfo.tableItemList.firstOrNull()?.type
        selectedType?.run(adapter::selectByType)
    }

    private fun showItemInput(tableItem: TableItem, initialCapacity: Int?) {
        binding?.run {
            counterInput.visible()
            counterInput.min = tableItem.minSize
            counterInput.max = tableItem.maxSize
            // With initialCapacity null and an item size of 4, the counter shows 4 within that
            // item's min and max.
            counterInput.counter = initialCapacity ?: tableItem.size
            secondInput.invisible()
        }
    }

    /**
     * The counter is zeroed and hidden, but save still clamps that 0 to whatever min the counter
     * holds, which is 0 unless a non-generic item set a larger one.
     */
    private fun clearTableInput(tableItem: TableItem) {
        binding?.run {
            secondInput.setText(null)
            secondInput.visible()

            counterInput.counter = 0
            counterInput.gone()
        }
    }

    private fun setupUi(binding: GuestListLayoutBinding) {
        // Keeps the dialog layout fixed when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setupToolbar(binding)

        // Focuses the name field only when no initial size was passed.
        if (initialSize == null) context?.showKeyboard(binding.firstInput.inputView)

        with(binding.recyclerView) {
            addSpaceBetweenItems(16)
            adapter = this@AddTableFragment.adapter
        }

        with(binding.counterInput) {
            // Starting bounds, replaced by an item's limits once showItemInput runs.
            min = 0
            max = 8
        }

        bindActions()
    }

    private fun bindActions() {
        // The delete area is shown and clickable only when an initial size was passed.
        binding?.contentLayout?.visibleOrGone(initialSize != null)
        if (initialSize != null) binding?.contentLayout?.setOnClickListener { onCloseClicked(it) }
    }

    // Asks for confirmation before deleting the table
    private fun onCloseClicked(view: View) {
        context?.run {
            closeKeyboard()
            buildAlertDialog(
                    titleRes = UiR.string.delete_dialog_title,
                    messageRes = UiR.string.delete_dialog_message,
                    negativeButton = AlertDialogButton(UiR.string.cancel) { dialog, _ -> dialog.dismiss() },
                    positiveButton = AlertDialogButton(UiR.string.delete) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is closed first; a failed delete comes back as
                        // TableNotDeleted and shows a snackbar.
                        viewModel.deleteTable()
                    }
            ).create().show()
        }
    }

    private fun setupToolbar(binding: GuestListLayoutBinding) = with(binding) {
        // Navigation calls dismissAfter with no action, so it closes without any callback.
        toolbar.prepareDefault(if (initialSize == null) getString(R.string.add_guest_create_table_title)
        else getString(R.string.manage_anguest_edit_table_title), { dismissAfter() })

        toolbar.setSafeOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_save -> {
                    toolbar.context?.hideKeyboard(firstInput)
                    // Null text becomes an empty string; checking it is left to the view model,
                    // which can answer InvalidTableName.
                    val value = firstInput.text ?: ""
                    viewModel.saveTable(value, counterInput.run {
                        // Clamps the counter into min..max, e.g. counter 10 with max 8 saves 8,
                        // counter 1 with min 2 saves 2.
                        when {
                            counter > max -> max
                            counter < min -> min
                            else -> counter
                        }
                    })
                    // Only menu_save is consumed; other item ids return false.
                    true
                }
                else -> false
            }
        }
    }

    private fun showCancelDialog() {
        context?.run {
            buildAlertDialog(
                    messageRes = R.string.add_guest_dialog_error_cancel_missing_name,
                    positiveButton = AlertDialogButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            )?.show()
        }
    }

    private fun showInvalidSizeDialog(numGuests: Int, tableSize: Int) {
        context?.let {
            // Both numbers are formatted into the message string.
            androidx.appcompat.app.AlertDialog.Builder(it)
                    .setMessage(it.getString(R.string.add_guest_dialog_error_cancel_minimum_size, numGuests, tableSize))
                    .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
        binding?.root?.run {
            // Attached to the root view; nothing is shown once the view is gone.
            customSnackbar(
                    title = getString(titleResId),
                    backgroundColorRes = R.color.snackbar_background,
                    textColorRes = R.color.snackbar_title
            )?.show()
        }
    }

    companion object {
        fun newInstance(selectedIndex: Int, initialSize: Int? = null, initialCapacity: Int? = null): AddTableFragment {
            // The two sizes default to null, which keeps the fragment in its create state.
            return AddTableFragment().apply {
                // In the arguments Bundle, so an instance the system re-creates gets them back.
                arguments = bundleOf(
                    "selectedIndex" to selectedIndex, "initialSize" to initialSize, "initialCapacity" to initialCapacity
                )
            }
        }
    }

}
