/*
 * Represents a placeholder row that binds no data; its view type is simply the placeholder
 * layout's resource id.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.R

class PlaceholderViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    companion object {
        val viewType: Int = R.layout.checklist_placeholder
    }
}
