/*
 * Wraps one optional budget as a flexible-adapter list item. It creates a BudgetViewHolder from
 * that holder's layout and hands the budget to it on bind. Equality and hashing for this item rest
 * only on the budget id.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter.BudgetItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child.BudgetViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

class BudgetBridge(
    val budget: ExpenseList.Budget?
) : BudgetItem(null) {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BudgetViewHolder = BudgetViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BudgetViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Binds from the item the adapter holds at this position, not from this instance; if that
        // item is not a BudgetBridge or the holder is null, nothing is bound.
        val budgetBridge = adapter?.getItem(position) as? BudgetBridge
        if (budgetBridge != null && holder != null) {
            holder.bindBudget(budgetBridge.budget)
        }
    }

    override fun getLayoutRes(): Int = BudgetViewHolder.layoutId

    override fun equals(other: Any?): Boolean {
        if (other !is BudgetBridge) {
            return false
        }
        // Titles are ignored, so two budgets with id 7 match, and two bridges with null budgets
        // also match each other.
        return this.budget?.budgetId == other.budget?.budgetId
    }

    override fun hashCode(): Int {
        return budget?.budgetId?.hashCode() ?: 0
    }
}
