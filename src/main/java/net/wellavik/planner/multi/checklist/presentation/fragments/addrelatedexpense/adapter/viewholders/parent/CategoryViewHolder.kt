/*
 * Category header that shows nothing: bind is a no-op, and the holder passes
 * shouldAddSelectableBackground as false, unlike the base default of true.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

/** Category header that binds no data. **/
internal class CategoryViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?,
) : BaseCategoryViewHolder(view, adapter, false) {

    /**
     * It keeps its own map because the base cache is private to BaseCategoryViewHolder; as in the
     * base, null lookups are not stored.
     */
    override fun findCachedView(@IdRes id: Int): View? =
        categoryViewCache[id] ?: rootView?.findViewById<View>(id)?.also { categoryViewCache[id] = it }

    /**
     * As a no-op, bind leaves the title and accessibility info as the layout defines them, and
     * headerItem is never stored.
     */
    override fun bind(category: ExpenseList.Category?, headerItem: AddRelatedExpenseAdapter.CategoryHeaderItem?) = Unit
    private val categoryViewCache = mutableMapOf<Int, View>()

    companion object {
        @LayoutRes
        internal val layoutId: Int = LayoutIds.categoryHeader
    }
}
