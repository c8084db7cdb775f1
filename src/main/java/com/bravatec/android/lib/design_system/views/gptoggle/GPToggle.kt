/*
 * Builds a single-choice segmented control. GPToggleItem views come from XML children, the
 * constructor list or addToggleItem, and are kept in one ordered list shown in the binding's
 * container with a thin divider between neighbours. Items are only merged and the index
 * range-checked when the view is attached. Clicking an item deselects the previous one, records
 * the new index, clears the error and reports the item and index to onItemSelected. resetState
 * empties everything, so the control stays blank until items are added again.
 */
package com.bravatec.android.lib.design_system.views.gptoggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.databinding.GpToggleBinding
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.toPx
import com.bravatec.android.lib.design_system.extension.visibleOrGone

class GPToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    items: List<GPToggleItem>? = null,
    selectedIndex: Int = noSelectedIndex
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout. XML children of the toggle are added beside the inner
     * container until initView moves them.
     */
    private val viewBinding: GpToggleBinding =
        GpToggleBinding.inflate(LayoutInflater.from(context), this)

    private val strokeWidth: Int by lazy { 1.toPx }

    private val borderColor: Int by lazy {
        ContextCompat.getColor(context, R.color.color_grey_300)
    }

    /**
     * Source of truth for item order: selectedIndex and the indices captured by click listeners
     * are positions in this list.
     */
    private val toggleItems: MutableList<GPToggleItem> by lazy { mutableListOf() }

    var error: String? = null
        set(value) {
            field = value
            viewBinding.error.text = value
            viewBinding.errorContainer.visibleOrGone(!value.isNullOrEmpty())
        }

    var onItemSelected: ((GPToggleItem, Int) -> Unit)? = null

    /**
     * Index into toggleItems, or noSelectedIndex (-1) for none; it is range-checked only in
     * initView.
     */
    var selectedIndex = selectedIndex

    /**
     * Each call rebuilds the whole container, re-adding every item added so far.
     */
    fun addToggleItem(toggleItem: GPToggleItem) {
        toggleItems.add(toggleItem)
        prepare(toggleItems)
    }

    /**
     * Throws while nothing is selected, because -1 is outside the list's range.
     */
    val selectedItem: GPToggleItem
        get() = toggleItems[selectedIndex]

    init {
        orientation = VERTICAL
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GPToggle,
                defStyleAttr,
                0
            ).apply {
                // When attrs are present, this attribute replaces the constructor's selectedIndex,
                // and the items argument is ignored.
                this@GPToggle.selectedIndex = this.getInt(R.styleable.GPToggle_selectedIndex, noSelectedIndex)
                recycle()
            }
        } else {
            items?.forEach {
                addToggleItem(it)
            }
        }
    }

    private fun initView() {
        // Items added in code are saved before the clear so that XML children can be placed ahead
        // of them.
        val orderedItems = toggleItems.toMutableList()
        toggleItems.clear()

        // Items declared as XML children are moved into the list ahead of the ones added in code
        children.filterIsInstance<GPToggleItem>()
            .toList()
            .forEach { item ->
                toggleItems.add(item)
                // Removed from the toggle itself because prepare re-adds it to the inner
                // container, and a view can have only one parent.
                removeView(item)
            }

        toggleItems.addAll(orderedItems)
        // Example: with three items, an index of 5 or -2 becomes -1, while 2 is kept.
        val hasValidIndex = selectedIndex in 0 until toggleItems.size
        selectedIndex = if (!hasValidIndex) noSelectedIndex else selectedIndex
        prepare(toggleItems)
    }

    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(borderColor)
            layoutParams = LayoutParams(strokeWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun prepare(items: MutableList<GPToggleItem>) {
        viewBinding.toggleItems.removeAllViews()
        items.onEachIndexed { index, item ->
            item.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Inside apply, layoutParams is this toggle's own, so every item gets weight 1
                // when the toggle's width is MATCH_PARENT and 0 otherwise.
                weight = if (layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT) 1F else 0F
            }
            viewBinding.toggleItems.addView(item)
            // Compares against the last entry of toggleItems, so n items get n-1 dividers and none
            // follows the last.
            if (item !== toggleItems.lastOrNull()) {
                viewBinding.toggleItems.addView(createDivider())
            }
            // Only marks the chosen item; the other items keep whatever selected state they
            // already had.
            if (index == selectedIndex) {
                item.isSelected = true
            }
            // The index is captured here, so each listener refers to the item's position as of
            // this rebuild.
            item.setSafeOnClickListener {
                // The previous item is deselected before the new index is stored; with no prior
                // selection, nothing is cleared.
                if (selectedIndex != noSelectedIndex) {
                    toggleItems[selectedIndex].isSelected = false
                }
                item.isSelected = true
                selectedIndex = index
                error = null
                onItemSelected?.invoke(item, index)
            }
        }
    }

    fun resetState() {
        this.selectedIndex = noSelectedIndex
        // The list and the views in the container are cleared here, and items are deselected.
        this.toggleItems.forEach { it.isSelected = false }
        this.toggleItems.clear()
        viewBinding.toggleItems.removeAllViews()
        error = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach. On later attaches no GPToggleItem children are left, so the order
        // is kept and the views are simply rebuilt.
        initView()
    }

    companion object {
        const val noSelectedIndex: Int = -1
    }
}
