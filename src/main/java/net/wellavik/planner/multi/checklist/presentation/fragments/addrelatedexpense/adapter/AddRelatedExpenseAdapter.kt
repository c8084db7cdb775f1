/*
 * Backs a RecyclerView of expandable category headers with budget rows beneath them, built on
 * FlexibleAdapter. Attaching to a RecyclerView applies fixed adapter settings and registers two
 * listeners. Header clicks go to the tapped header's view holder, and each data update collapses
 * everything and reopens the first item. Budget row taps reach the caller as a budget id through
 * onExpenseClick.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child.BudgetViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.BaseCategoryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.CategoryBridge

/**
 * onExpenseClick is a var, so a caller can assign it after construction; it receives the budget id
 * of a tapped budget row.
 */
class AddRelatedExpenseAdapter(
    list: List<CategoryHeaderItem?>? = null,
    var onExpenseClick: ((Int) -> Unit)? = null,
) :
 FlexibleAdapter<AddRelatedExpenseAdapter.CategoryHeaderItem>(list) {
    abstract class CategoryHeaderItem :
            AbstractExpandableHeaderItem<BaseCategoryViewHolder?, BudgetItem?>()

    /**
     * Each child row is built with the header it sits under.
     */
    abstract class BudgetItem(category: CategoryHeaderItem?) : AbstractSectionableItem<BudgetViewHolder?, CategoryHeaderItem?>(category)

    /**
     * These settings allow several headers to be open at once, turn off dragging and swiping, keep
     * headers sticky and scroll to a header's rows when it expands.
     */
    fun configureAdapter() {
        setAutoCollapseOnExpand(false)
        setLongPressDragEnabled(false)
        setHandleDragEnabled(false)
        setStickyHeaders(true)
        setAutoScrollOnExpand(true)
        setSwipeEnabled(false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        configureAdapter()
        addListener(
            FlexibleAdapter.OnItemClickListener { view, position ->
                (recyclerView.findViewHolderForAdapterPosition(position) as? BaseCategoryViewHolder)
                    ?.onHeaderClicked()
                // Returning false tells FlexibleAdapter not to activate the clicked row, so taps
                // never change selection state.
                false
            },
        )

        addListener(
            FlexibleAdapter.OnUpdateListener {
                // This runs after every data set update, so a fresh list always opens with only
                // the item at position 0 expanded.
                collapseAll()
                expand(0)
            },
        )
    }

    /**
     * Internal so view holders can route taps here; with no callback set, the tap is dropped.
     */
    internal fun invokeOnExpenseClick(budgetId: Int) {
        onExpenseClick?.invoke(budgetId)
    }

    fun updateExpenses(list: List<CategoryBridge>) {
        updateDataSet(list, true)
    }

    companion object
}
