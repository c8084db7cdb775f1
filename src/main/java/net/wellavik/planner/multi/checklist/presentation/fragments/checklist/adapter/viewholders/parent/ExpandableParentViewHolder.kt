package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import com.bravatec.android.lib.flexible_adapter.FlexibleAdapter
import com.bravatec.android.lib.flexible_adapter.viewholders.ExpandableViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter

/**
 * expandOnBinding defaults to whatever ChecklistAdapter.expandOnBinding() returns, and subclasses
 * may pass their own value.
 */
internal abstract class ExpandableParentViewHolder(
    view: View,
    adapter: FlexibleAdapter<*>,
    expandOnBinding: Boolean = ChecklistAdapter.expandOnBinding()
) : ExpandableViewHolder(view, adapter, expandOnBinding)
