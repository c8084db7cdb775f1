/*
 * Lists GPFilterBarItem values in a horizontal RecyclerView, spaced by addHorizontalSpace, and
 * forwards taps to onItemSelected. Items arrive through replace, and the accessibility prefix
 * arrives through its setter. Both are handed to the one lazily built adapter.
 */
package com.bravatec.android.lib.design_system.views.gpfilterbar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.design_system.extension.addHorizontalSpace
import com.bravatec.android.lib.design_system.extension.toPx
import com.bravatec.android.lib.design_system.views.gpfilterbar.accessibility.GPFilterBarAccessibility
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarAdapter
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem

class GPFilterBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), GPFilterBarAccessibility {

    /**
     * The property initializer bypasses this setter, so the adapter receives the prefix only on
     * later assignments.
     */
    override var itemAccessibilityPrefix: String = ""
        set(value) {
            field = value
            itemsAdapter.itemAccessibilityPrefix = value
        }

    var onItemSelected: ((GPFilterBarItem) -> Unit)? = null

    /**
     * The lambda reads onItemSelected at tap time, so a listener set after construction still gets
     * taps.
     */
    private val itemsAdapter: GPFilterBarAdapter by lazy {
        GPFilterBarAdapter(onItemSelected = { onItemSelected?.invoke(it) })
    }

    init {
        addHorizontalSpace(
            spaceStart = 16.toPx,
            spaceMiddle = 8.toPx
        )

        // This first access builds the adapter during init.
        adapter = itemsAdapter
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    fun replace(items: List<GPFilterBarItem>) {
        itemsAdapter.replace(items)
    }
}
