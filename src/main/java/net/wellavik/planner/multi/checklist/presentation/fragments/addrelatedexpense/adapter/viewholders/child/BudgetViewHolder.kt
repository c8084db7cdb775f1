/*
 * Binds one budget row by showing the budget title and forwarding row taps to the owning
 * AddRelatedExpenseAdapter as a budget id. The row layout comes from layoutId.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.child

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

class BudgetViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?,
) : FlexibleViewHolder(view, adapter) {

    /**
     * This is looked up once, when the holder is built; with a null view it stays null and setting
     * the title does nothing.
     */
    private var titleView: TextView? =
        view?.findViewById(ViewIds.subtitleView)

    fun bindBudget(budget: ExpenseList.Budget?) {
        titleView?.text = budget?.title
        setupClickListener(budget)
    }

    /**
     * This runs on every bind, so the listener always carries the budget last bound to this
     * recycled holder. A null budget makes taps do nothing, and an adapter of another type drops
     * them.
     */
    fun setupClickListener(budget: ExpenseList.Budget?) {
        itemView.setSafeOnClickListener {
            budget?.let {
                (mAdapter as? AddRelatedExpenseAdapter)?.invokeOnExpenseClick(it.budgetId)
            }
        }
    }

    companion object {
        @LayoutRes
        internal val layoutId: Int = LayoutIds.budgetItem
    }
}
