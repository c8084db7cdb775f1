/*
 * A pop-up menu that lays out up to five items as equal-width cells in a single grid row. setItems
 * replaces the stored list and rebuilds the grid from scratch. The init block renders once right
 * after inflating the layout, while the list is still empty.
 */
package net.wellavik.planner.ui.views.popupmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.annotation.LayoutRes
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem

class PopUpMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val itemList: MutableList<PopUpMenuItem> by lazy { mutableListOf() }

    init {
        View.inflate(context, layoutId, this)
        renderItems()
    }

    @get:LayoutRes
    val layoutId: Int
        get() = LayoutIds.pop_up_menu_view

    private fun bindItem(item: PopUpMenuItemView, model: PopUpMenuItem) {
        item.title = model.title
        item.drawableRes = model.drawableRes
        item.onClick = model.action
        item.contentActionDescription = model.contentActionDescription
    }

    private fun renderItems() {
        // If the inflated layout has no popup_menu_grid, rendering does nothing.
        findViewById<GridLayout>(ViewIds.popup_menu_grid)?.let { gridLayout ->
            gridLayout.removeAllViews()
            var list: List<PopUpMenuItem> = itemList
            // Only the first five items are shown. For example, seven items give five columns, and
            // the last two stay in itemList but get no view.
            if (itemList.size > 5) {
                list = itemList.take(5)
            }
            gridLayout.columnCount = list.size
            val items: MutableList<PopUpMenuItemView> = ArrayList<PopUpMenuItemView>(list.size)
            for (model in list) {
                items.add(PopUpMenuItemView(gridLayout.context).apply {
                    bindItem(this, model)
                })
            }
            for (view in items) {
                // Each cell uses weight 1 with FILL in both row and column, so the columns share
                // the width evenly.
                val params = GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                )
                view.layoutParams = params
                gridLayout.addView(view)
            }
        }
    }

    fun setItems(itemList: List<PopUpMenuItem>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        renderItems()
    }
}
