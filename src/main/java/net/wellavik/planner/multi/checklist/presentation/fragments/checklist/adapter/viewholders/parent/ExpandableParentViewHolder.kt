/*
 * Gives expandable parent rows a common base whose expand-on-binding flag defaults to
 * ChecklistAdapter.expandOnBinding(). That default is evaluated each time a holder is constructed,
 * unless a subclass passes its own value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter

abstract class ExpandableParentViewHolder(
    view: View,
    adapter: FlexibleAdapter<*>,
    expandOnBinding: Boolean = ChecklistAdapter.expandOnBinding()
) : ExpandableViewHolder(view, adapter, expandOnBinding)
