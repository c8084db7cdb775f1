/*
 * Builds a segmented selector: a vertical layout whose inflated container shows toggle items in a
 * row, separated by 1dp dividers, plus an error text area. Items come from constructor arguments,
 * addItem calls and GPToggleItem children declared in XML, which are gathered on attach. Every
 * change re-renders the whole container, and the selection is kept as an index that clicks update
 * and report through onItemSelected.
 */
package net.wellavik.libraries.lib_design_system.views.gptoggle

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import net.wellavik.libraries.lib_design_system.R
import net.wellavik.libraries.lib_design_system.databinding.GpToggleBinding
import net.wellavik.libraries.lib_design_system.extension.onClick
import net.wellavik.libraries.lib_design_system.extension.setVisible

class GPToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    toggleItems: List<GPToggleItem>? = null,
    selectedIndex: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 1dp converted to pixels with the system display metrics and truncated to an int; each
     * divider uses it as its width.
     */
    private val strokeWidth by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt()
    }

    private val borderColor by lazy {
        ContextCompat.getColor(context, R.color.gp_toggle_border)
    }

    private var errorMessage: String? = null
    private val binding = GpToggleBinding.inflate(LayoutInflater.from(context), this)
    private val toggleItems by lazy { mutableListOf<GPToggleItem>() }
    var selectedIndex: Int = selectedIndex
    var onItemSelected: ((item: GPToggleItem, position: Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.GPToggle, defStyleAttr, 0).apply {
                // When XML attributes are present, only selectedIndex is read and the
                // constructor's item list is ignored; that list is added only when attrs is null.
                this@GPToggle.selectedIndex = getInt(R.styleable.GPToggle_selectedIndex, -1)
                recycle()
            }
        } ?: toggleItems?.forEach {
            addItem(it)
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reloadItems()
    }

    fun addItem(toggleItem: GPToggleItem) {
        toggleItems.add(toggleItem)
        renderItems(toggleItems)
    }

    /**
     * The items must be reloaded because the user can change views at
     * XML and also we need to keep the selected index.
     */
    private fun reloadItems() {
        // Example: XML children A and B, plus C added in code before attach, give [A, B, C], and a
        // selectedIndex of 5 then becomes -1. XML items are removed from this layout so they can
        // be moved into the container, and a later attach finds none left to collect.
        val itemsAdded = toggleItems.toList()
        toggleItems.clear()
        children.filterIsInstance(GPToggleItem::class.java).toList().forEach {
            toggleItems.add(it)
            removeView(it)
        }
        toggleItems.addAll(itemsAdded)
        selectedIndex = if (selectedIndex in 0 until toggleItems.size) selectedIndex else -1
        renderItems(toggleItems)
    }

    private fun renderItems(items: List<GPToggleItem>) {
        binding.toggleContainer.removeAllViews()
        items.forEachIndexed { index, toggleItem ->
            toggleItem.layoutParams = LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                // This layoutParams is the GPToggle's own, not the item's: when the toggle is
                // MATCH_PARENT wide, every item gets weight 1 and the items share the width
                // equally.
                weight = if (layoutParams?.width == MATCH_PARENT) 1f else 0f
            }
            binding.toggleContainer.addView(toggleItem)
            if (toggleItem != toggleItems.last()) {
                binding.toggleContainer.addView(createDivider())
            }
            // Only sets the flag; items at other indexes keep whatever selected state they already
            // had.
            if (index == selectedIndex) {
                toggleItem.isSelected = true
            }

            // The listener is replaced on every render, so index always matches the item's current
            // position.
            toggleItem.onClick {
                selectedIndex = index
                toggleItems.forEach { it.isSelected = false }
                toggleItem.isSelected = true
                onItemSelected?.invoke(toggleItem, index)
            }
        }
    }

    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(borderColor)
            layoutParams = LinearLayout.LayoutParams(strokeWidth, MATCH_PARENT)
        }
    }
    
    fun setError(errorMessage: String?) {
        this.errorMessage = errorMessage
        binding.error.text = errorMessage
        binding.errorContainer.setVisible(!errorMessage.isNullOrEmpty())
    }
    
    fun getError(): String? = errorMessage
    
    /**
     * Throws IndexOutOfBoundsException while nothing is selected (-1), so check selectedIndex
     * first.
     */
    fun getSelectedItem(): GPToggleItem = toggleItems[selectedIndex]
    
    fun reset() {
        selectedIndex = -1
        toggleItems.forEach { it.isSelected = false }
        toggleItems.clear()
        binding.toggleContainer.removeAllViews()
        setError(null)
    }
}
