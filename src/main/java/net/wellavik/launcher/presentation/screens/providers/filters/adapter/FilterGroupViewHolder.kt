/*
 * Draws one filter-group row in one of two modes, chosen by the group's expanded flag: a header
 * text alone, or a box with the group name, the selected filter's name beneath it and an arrow.
 * animateCollapse and animateExpand set the box's border and the arrow's turn together. bindSector
 * calls them with no delay on each bind, and the library's collapse and expand hooks call them
 * with a 300 ms turn. Views are looked up once in init and kept in nullable fields, so if the
 * layout lacks an id, that view is simply skipped.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.launcher.presentation.screens.providers.commons.model.FilterGroupItem

class FilterGroupViewHolder(itemView: View) :
    GroupViewHolder(itemView) {

    var nameText: TextView? = null
    var sectorText: TextView? = null
    var arrowIcon: View? = null
    var containerGroup: FrameLayout? = null
    var headerText: TextView? = null

    init {
        findViews()
    }

    fun setGroupName(name: String?) {
        nameText?.text = name
    }

    fun bindSector(group: FilterGroupItem?, selectedItemName: String?) {
        var itemName = selectedItemName
        // The group's first filter is not shown as a selection
        if (group?.items?.isNotEmpty() == true
            && group.items[0]?.name == itemName
        ) {
            itemName = null
        }
        // A row that shows a selection is drawn open, with a top-rounded border and the arrow
        // turned 180°. A row without one is drawn closed. This follows the selection, not the
        // library's expansion state, and duration 0 makes it take effect at once.
        if (itemName.isNullOrEmpty()) {
            sectorText?.gone()
            animateCollapse(true)
        } else {
            sectorText?.visible()
            sectorText?.text = itemName
            animateExpand(true)
        }
    }

    /**
     * The expandable library calls this when the group is toggled. It turns the arrow over 300 ms
     * instead of jumping to the end angle.
     */
    override fun collapse() {
        animateCollapse(false)
    }

    override fun expand() {
        animateExpand(false)
    }


    fun animateCollapse(instant: Boolean) {
        itemView.background =
                itemView.context.drawable(R.drawable.prism_shape_rounded_border)
        RotateAnimation(
                180f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        ).apply {
            duration = if (instant) 0 else 300
            // fillAfter keeps the arrow at its end angle once the animation ends; without it the
            // arrow would snap back. The 0.5/0.5 pivot relative to self turns it about its centre.
            fillAfter = true
            arrowIcon?.startAnimation(this)
        }
    }

    fun animateExpand(instant: Boolean) {
        itemView.background =
                itemView.context.drawable(R.drawable.shape_rounded_top_border)
        RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        ).apply {
            duration = if (instant) 0 else 300
            fillAfter = true
            arrowIcon?.startAnimation(this)
        }
    }

    fun bind(group: FilterGroupItem, selectedItemName: String) {
        if (group.expanded) {
            containerGroup?.gone()
            headerText?.visible()
        } else {
            headerText?.gone()
            containerGroup?.visible()
            setGroupName(group.name)
            bindSector(group, selectedItemName)
        }

    }

    fun findViews() {
        itemView.apply {
            containerGroup = findViewById(R.id.containerGroup)
            nameText = findViewById(R.id.item_filter_group_tv_name)
            sectorText = findViewById(R.id.item_filter_group_tv_sector)
            arrowIcon = findViewById(R.id.item_filter_group_ic_arrow)
            headerText = findViewById(R.id.tvHeader)
        }
    }

}
