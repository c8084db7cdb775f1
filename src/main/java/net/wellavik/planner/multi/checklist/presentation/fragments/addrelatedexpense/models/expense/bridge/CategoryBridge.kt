/*
 * Wraps one optional category as a header item whose sub-items are BudgetBridge wrappers of its
 * budgets. The leaf flag and whether a category is present together pick the view holder and its
 * layout: CategoryViewHolder for leaf or category-less items, SummaryViewHolder otherwise. Binding
 * passes the category and this bridge to the chosen holder, and equality follows the category
 * title.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter.BudgetItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter.CategoryHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.BaseCategoryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.CategoryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent.SummaryViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

class CategoryBridge(
    val category: ExpenseList.Category? = null,
    val leaf: Boolean = false
) : CategoryHeaderItem() {

    init {
        // A null category gives null here, and that null is passed to setSubItems as is.
        val subItems = category?.budgets?.mapTo(ArrayList<BudgetItem?>()) { budget ->
            createBudgetItem(budget)
        }
        setSubItems(subItems)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseCategoryViewHolder {
        isEnabled = true
        // For example, leaf false with a category gives SummaryViewHolder; this choice must stay
        // the same as the one in getLayoutRes below.
        return if (leaf) {
            CategoryViewHolder(view, adapter)
        } else {
            if (category == null) CategoryViewHolder(view, adapter)
            else SummaryViewHolder(view, adapter)
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseCategoryViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Takes the category from the adapter's item at this position but passes this bridge as
        // the second argument; holders of any other type are left unbound.
        val categoryBridge = adapter?.getItem(position) as? CategoryBridge
        if (categoryBridge != null) {
            when (holder) {
                is SummaryViewHolder -> holder.bind(categoryBridge.category, this@CategoryBridge)
                is CategoryViewHolder -> holder.bind(categoryBridge.category, this@CategoryBridge)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return if (leaf) CategoryViewHolder.layoutId else {
            return if (category == null) CategoryViewHolder.layoutId else SummaryViewHolder.layoutId
        }
    }

    fun createBudgetItem(budget: ExpenseList.Budget): BudgetBridge {
        return BudgetBridge(budget)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CategoryBridge) {
            return false
        }
        // Budgets are not compared, so two categories both titled Food with different budgets are
        // equal, and two null categories also match.
        return this.category?.title == other.category?.title
    }

    override fun hashCode(): Int {
        return category?.title?.hashCode() ?: 0
    }
}
