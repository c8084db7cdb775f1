/*
 * Summary header that binds like any category header, keeps the default selectable background and
 * takes its layout from layoutId.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds

internal class SummaryViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?,
) : BaseCategoryViewHolder(view, adapter) {

    /**
     * The inherited bind calls this override, so title lookups are cached in this map rather than
     * the private base cache.
     */
    override fun findCachedView(@IdRes id: Int): View? =
        summaryViewCache[id] ?: rootView?.findViewById<View>(id)?.also { summaryViewCache[id] = it }
    private val summaryViewCache = mutableMapOf<Int, View>()

    companion object {
        @LayoutRes
        internal val layoutId: Int = LayoutIds.summaryHeader
    }
}
