/*
 * Shared base for category header rows. It binds the category title and, for categories that have
 * budgets, sets a click-action accessibility description chosen from the header's expanded state.
 * Views under rootView are looked up through a per-holder cache. The adapter's item click listener
 * calls onHeaderClicked on whichever header holder was tapped.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList

abstract class BaseCategoryViewHolder(
    open val rootView: View?,
    adapter: FlexibleAdapter<*>?,
    shouldAddSelectableBackground: Boolean = true,
) : ExpandableViewHolder(rootView, adapter, shouldAddSelectableBackground) {
    private var headerItem: AddRelatedExpenseAdapter.CategoryHeaderItem? = null

    // Looks a view up under rootView once and keeps it for later calls.
    open fun findCachedView(@IdRes id: Int): View? =
        viewCache[id] ?: rootView?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Stores the header item and sets the title. A category whose budgets are null or empty leaves
     * the root view's accessibility info untouched.
     */
    open fun bind(category: ExpenseList.Category?, headerItem: AddRelatedExpenseAdapter.CategoryHeaderItem?) {
        this.headerItem = headerItem
        findCachedView(ViewIds.categoryTitle).let {
            (it as TextView?)?.text = category?.title
        }
        if (!category?.budgets.isNullOrEmpty()) {
            // For an expanded header, takeUnless yields null and expandedHeaderDescription is
            // used. A collapsed header or a null header item gives collapsedHeaderDescription. The
            // lambda reads isExpanded when it runs, not when bind runs.
            rootView?.let { view ->
                // The spoken description follows the header's expanded state.
                view.changeAccessibilityInfo(
                    getClickAction = {
                        view.resources.getString(
                            ChecklistStrings.collapsedHeaderDescription
                                .takeUnless { headerItem?.isExpanded ?: false }
                                ?: ChecklistStrings.expandedHeaderDescription,
                        )
                    },
                )
            }
        }
    }

    /**
     * By default this does nothing; a subclass may override it to react to header taps.
     */
    open fun onHeaderClicked() { }

    /**
     * A null lookup result is never stored, so a missing id is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
}
