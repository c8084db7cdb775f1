/*
 * Binds the checklist's filter row: a filter bar fed from a LiveData list of names, a clickable
 * container, and a status label fed from a LiveData TaskFilter. bind may run many times on a
 * recycled holder, so each observer is stored together with its source and removed before a new
 * one is registered. Both observers are registered only when the item view's context is a
 * LifecycleOwner; otherwise the bar stays unfilled and the label keeps its current text.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarView
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter

class ChecklistFilterViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    companion object {
        val viewType: Int = R.layout.checklist_filter_layout
    }

    private val filterBar = view.findViewById<GPFilterBarView>(R.id.filterBar)
    private val filterContainer = view.findViewById<View>(R.id.filterContainer)
    private val statusLabel = view.findViewById<TextView>(R.id.statusLabel)

    /**
     * These are kept so the next bind can detach the previous observer from the LiveData it was
     * attached to.
     */
    private var filterListSource: LiveData<List<String>>? = null
    private var filterListObserver: Observer<List<String>>? = null
    private var statusSource: LiveData<TaskFilter>? = null
    private var statusObserver: Observer<TaskFilter>? = null

    fun bind(
        filterList: LiveData<List<String>>,
        selectedFilter: LiveData<String?>,
        onFilterSelected: ((GPFilterBarItem) -> Unit)?,
        selectedTaskStatusFilter: LiveData<TaskFilter>,
        onFilterContainerClick: (() -> Unit)?
    ) {
        filterBar?.let { filterBar ->
            (itemView.context as? LifecycleOwner)?.let { owner ->
                filterListObserver?.let { filterListSource?.removeObserver(it) }
                filterListSource = filterList
                filterListObserver = Observer<List<String>> {
                    // The "all" entry is always first; it is selected when no filter is set
                    filterBar.replace(it.toMutableList().apply {
                        add(0, itemView.context.getString(R.string.allLabel))
                    }.mapIndexed { index, name ->
                        GPFilterBarItem(index, name, selectedFilter.value?.let { name == it } ?: (index == 0))
                    })
                    // The selection callback is reassigned on each list emission, so it forwards
                    // to the onFilterSelected passed to the bind that registered this observer.
                    filterBar.onItemSelected = {
                        onFilterSelected?.invoke(it)
                    }
                    filterBar.itemAccessibilityPrefix = filterBar.resources.getString(R.string.filterByLabel)
                }.also { filterList.observe(owner, it) }
            }
        }

        filterContainer?.setSafeOnClickListener { onFilterContainerClick?.invoke() }

        (itemView.context as? LifecycleOwner)?.let { owner ->
            statusObserver?.let { statusSource?.removeObserver(it) }
            statusSource = selectedTaskStatusFilter
            statusObserver = Observer<TaskFilter> {
                statusLabel?.text = itemView.context.getString(
                    when (it) {
                        // Any TaskFilter other than ALL and DONE shows the pending label.
                        TaskFilter.ALL -> R.string.allLabel
                        TaskFilter.DONE -> R.string.doneLabel
                        else -> R.string.pendingLabel
                    }
                )
            }.also { selectedTaskStatusFilter.observe(owner, it) }
        }

        statusLabel?.run {
            // The description is built from the label text at the moment this line runs. It reads
            // as filter-by, the selector title, the current status text, then the suffix.
            contentDescription = resources.getString(R.string.filterByLabel) + " " + resources.getString(R.string.taskTypeSelectorTitle) +
                ". " + text + " " + resources.getString(R.string.statusSuffix)

            changeAccessibilityInfo(resources.getString(R.string.filterHint))
        }
    }
}
