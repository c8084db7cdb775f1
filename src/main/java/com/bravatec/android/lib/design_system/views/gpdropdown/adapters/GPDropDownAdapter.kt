/*
 * Feeds a list of DropDownItem rows into a RecyclerView, one GpDropDownPickerItemBinding per row.
 * onCreateViewHolder inflates a row, onBindViewHolder passes the item at that position and whether
 * it is the last one to the holder, and the holder fills the title, icon, divider line and check
 * mark. The selected id, list, alignment flag and click callback are fixed at construction, so
 * changing any of them means building a new adapter.
 */
package com.bravatec.android.lib.design_system.views.gpdropdown.adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bravatec.android.lib.design_system.databinding.GpDropDownPickerItemBinding
import com.bravatec.android.lib.design_system.extension.getResourceFromDrawable
import com.bravatec.android.lib.design_system.extension.gone
import com.bravatec.android.lib.design_system.extension.loadUrl
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.setTintColor
import com.bravatec.android.lib.design_system.extension.visible
import com.bravatec.android.lib.design_system.extension.visibleOrGone
import com.bravatec.android.lib.design_system.extension.visibleOrInvisible
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem

/**
 * selectedItemId is compared with each item's non-null id, so a null value leaves every row
 * unchecked.
 */
class GPDropDownAdapter(
    private val selectedItemId: String? = null,
    private val items: List<DropDownItem>,
    private val itemTextAlignCenter: Boolean,
    private val onItemClick: (dropDownItem: DropDownItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created in onCreateViewHolder from the first parent's context and reused for every later
     * row.
     */
    private lateinit var layoutInflater: LayoutInflater

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is GPDropDownItemViewHolder) {
            // isLastItem is true only at the final index, e.g. position 2 of a three-item list
            // whose lastIndex is 2.
            holder.bind(
                item = items[position],
                isLastItem = items.lastIndex == position,
            ) { item ->
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = GpDropDownPickerItemBinding.inflate(layoutInflater, parent, false)
        return GPDropDownItemViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    inner class GPDropDownItemViewHolder(
        private val viewBinding: GpDropDownPickerItemBinding
    ) : ViewHolder(viewBinding.root) {

        /**
         * Clears the old drawable first so a recycled row does not keep the previous icon. The
         * source is chosen in the order iconUrl, iconResId, iconResName, iconBitmap. If the Icon
         * is null, or all four are null, gone() is called.
         */
        private fun ImageView.bind(icon: DropDownItem.Icon?) {
            icon?.let {
                setImageDrawable(null)
                visible()
                // The tint is a color resource resolved against the view's context and is applied
                // only when iconTint is non-null.
                icon.iconTint?.let { setTintColor(ContextCompat.getColor(context, it)) }
                if (icon.iconUrl != null) {
                    loadUrl(icon.iconUrl)
                } else if (icon.iconResId != null) {
                    setImageResource(icon.iconResId)
                } else if (icon.iconResName != null) {
                    setImageResource(icon.iconResName.getResourceFromDrawable(context))
                } else if (icon.iconBitmap != null) {
                    setImageBitmap(icon.iconBitmap)
                } else gone()
            } ?: run { gone() }
        }

        private fun GpDropDownPickerItemBinding.bindItem(
            dropDownItem: DropDownItem,
            isLastItem: Boolean,
            onItemClick: (dropDownItem: DropDownItem) -> Unit
        ): View {
            return root.also {
                title.run {
                    text = dropDownItem.name
                    // The text is centered when itemTextAlignCenter is set; otherwise it is
                    // start-aligned and vertically centered.
                    gravity = if (itemTextAlignCenter) {
                        Gravity.CENTER
                    } else {
                        Gravity.START or Gravity.CENTER_VERTICAL
                    }
                }
                icon.bind(dropDownItem.icon)
                // Only the last row passes false here.
                line.visibleOrInvisible(!isLastItem)
                // This passes true for every row whose id equals selectedItemId, so duplicate ids
                // would mark several rows.
                check.visibleOrGone(dropDownItem.id == selectedItemId)
                it.setSafeOnClickListener { onItemClick(dropDownItem) }
            }
        }

        fun bind(
            item: DropDownItem,
            isLastItem: Boolean,
            onItemClick: (dropDownItem: DropDownItem) -> Unit
        ) {
            viewBinding.bindItem(item, isLastItem, onItemClick)
        }
    }
}
