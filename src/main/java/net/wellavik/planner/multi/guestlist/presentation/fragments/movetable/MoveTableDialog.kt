/*
 * Shows a full-screen dialog listing the tables the selected guests can move to, and saves as soon
 * as a table is picked. On view creation it inflates the binding, sets up the toolbar and adapter,
 * builds the list once from the view model's table info, then subscribes to the view state.
 * Loading toggles the spinner. Content calls dismissCallback and closes the dialog. Error opens
 * either a not-selected notice or a retry dialog that calls save again. The binding exists only
 * between onCreateView and onDestroyView, so every use of it goes through a null-safe call.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.addTo
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ListLoadingBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items.EmptyTablesItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items.GuestTableItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items.TableHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableSnapshot
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableError
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModel
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoveTableDialog : BaseFullScreenDialogFragment() {

    /**
     * input goes in the arguments Bundle, so an instance the system re-creates gets it back; the
     * view model reads it when it is first created. dismissCallback, a callback, is kept in a field.
     */
    companion object MoveTableDialogFactory {
        fun newInstance(input: GuestTableSnapshot, dismissCallback: (() -> Unit)?) =
                MoveTableDialog().apply {
                    arguments = bundleOf("input" to input)
                    this.dismissCallback = dismissCallback
                }
    }

    /**
     * This is only a field and is not written to the arguments, so an instance the system
     * re-creates has it as null. A later successful save then just dismisses.
     */
    var dismissCallback: (() -> Unit)? = null

    private var binding: ListLoadingBinding? = null
    private val input by lazy { arguments?.getSerializable("input") as GuestTableSnapshot? }
    /**
     * Nothing in this class sets this to true, so isBackDismissible reports false.
     */
    private var dismissible: Boolean = false
    override val isBackDismissible: Boolean get() = dismissible

    /**
     * Returns null before onCreateView and after onDestroyView, because binding is null then.
     */
    override fun getAppBarLayout(): AppBarLayout? = run { binding?.appBar }

    private val tableAdapter: ExpandableAdapter by inject { parametersOf(false) }
    /**
     * parametersOf(input) is evaluated only on first access, which is in bindView; input is read
     * from the arguments newInstance sets.
     */
    private val viewModel: MoveTableContract by viewModel<MoveTableViewModel> { parametersOf(input) }

    private fun bindAdapter(binding: ListLoadingBinding) {
        binding.recyclerView.adapter = tableAdapter
    }

    private fun prepareToolbar(binding: ListLoadingBinding) {
        with(binding.toolbar) {
            prepareDefault(onNavigationClick = { dismiss() })
        }
    }

    private fun bindView(binding: ListLoadingBinding) {
        prepareToolbar(binding)
        bindAdapter(binding)

        // This first access to viewModel creates it with input. The list is built once from this
        // snapshot and is not rebuilt when the state changes.
        showTables(viewModel.getTableInfo())
        observeState(viewModel)
    }

    private fun showTables(tableInfo: GuestTableInfo) {
        val itemList = mutableListOf<ExpandableHeaderItem>()
        val description = getString(R.string.guestlist_move_table_header, tableInfo.selectedGuestCount)
        val availableTableItems =
            tableInfo.availableTableList.map { table ->
                GuestTableItem(
                    table, true,
                    onSelected = { guestTable, isChecked ->
                        when {
                            // save runs after either branch. So unchecking a table also triggers a
                            // save, with the selection cleared.
                            isChecked -> viewModel.selectTable(guestTable)
                            !isChecked -> viewModel.clearSelectedTable()
                        }
                        viewModel.save()
                    }
                )
            }.toMutableList()

        // This compact item is appended after the available tables, so availableTableItems holds
        // at least one entry even when availableTableList is empty. Its callback ignores isChecked
        // and always selects.
        availableTableItems.add(GuestTableItem(onSelected = { guestTable, isChecked ->
            viewModel.selectTable(guestTable)
            viewModel.save()
        }, compact = true))

        // The header is added before the unavailable group, so the list order is available tables,
        // then unavailable ones.
        TableHeaderItem(
            description,
            availableTableItems
        ).takeIf { header -> header.hasSubItems() }?.addTo(itemList)

        // Unavailable tables use the single-argument constructor and get no selection callback.
        // The group is added only when hasSubItems returns true.
        EmptyTablesItem(
            tableInfo.unavailableTableList.map { table ->
                GuestTableItem(table)
            }
        ).takeIf { emptyTables -> emptyTables.hasSubItems() }?.addTo(itemList)

        tableAdapter.replaceItems(itemList, false)
    }

    private fun observeState(viewModel: MoveTableContract) {
        viewModel.subscribe(viewModel.viewState) { state ->
            binding?.loadingView?.visibleOrGone(state is ViewState.Loading)
            if (state is ViewState.Content<*>) {
                // The callback fires before dismiss() closes the dialog.
                dismissCallback?.invoke()
                dismiss()
            } else if (state is ViewState.Error<*>) {
                handleError(state.error)
            }
        }
    }

    private fun handleError(error: Throwable) {
        // MoveTableError.NotSelected gets an accept-only notice. Any other Throwable gets the
        // retry dialog.
        when (error) {
            is MoveTableError.NotSelected -> showErrorDialog()
            else -> showRetryDialog()
        }
    }

    private fun showRetryDialog() {
        // When the fragment has no context, let yields null and ?.show() shows nothing.
        context?.let { context ->
            context.buildAlertDialog(
                    messageRes = R.string.guestlist_move_table_error_message,
                    negativeButton = AlertDialogButton(R.string.guestlist_cancel) { dialog, _ ->
                        dialog.dismiss()
                    },
                    positiveButton = AlertDialogButton(R.string.guestlist_retry) { dialog, _ ->
                        dialog.dismiss()
                        // Retry calls save again with whatever selection the view model still
                        // holds.
                        viewModel.save()
                    }
            )
        }?.show()
    }

    private fun showErrorDialog() {
        context?.let { context ->
            context.buildAlertDialog(
                    messageRes = R.string.guestlist_move_table_not_selected,
                    positiveButton = AlertDialogButton(R.string.guestlist_accept) { dialog, _ ->
                        dialog.dismiss()
                    }
            )
        }?.show()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ListLoadingBinding.inflate(inflater, container, false).apply {
        // Stored so that bindView and the state observer can reach the views.
        binding = this
    }.root

    override fun onDestroyView() {
        // Cleared before super. State emissions that arrive later reach loadingView through
        // binding?, so they find null and touch no view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindView runs only when binding is non-null, which onCreateView has just ensured.
        binding?.let(this::bindView)
    }
}
