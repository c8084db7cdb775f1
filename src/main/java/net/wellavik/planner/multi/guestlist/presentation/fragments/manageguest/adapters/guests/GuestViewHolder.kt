/*
 * Binds one image row. Each property setter stores its value and updates the row's views right
 * away, so the adapter only needs to assign fields. The hover flag sets both the text color and
 * the icon tint, and selection colors the footer.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests

import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.color
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.ImageRowBinding

class GuestViewHolder(val binding: ImageRowBinding) : RecyclerView.ViewHolder(binding.root) {

    var title: String? = null
        set(value) {
            // A null or empty title falls back to the default title string.
            field = if (value.isNullOrEmpty()) itemView.context.getString(GuestlistResourceIds.defaultTitle) else value
            binding.textView.text = field
            // Only a title equal to the titleWithDescription string gets a spoken description; any
            // other title clears it, so a recycled row does not keep an old one.
            if (binding.textView.resources.getString(GuestlistResourceIds.titleWithDescription) == field) {
                binding.textView.contentDescription = binding.textView.resources.getString(GuestlistResourceIds.titleContentDescription)
            } else {
                binding.textView.contentDescription = null
            }
        }

    var icon: Int? = null
        set(value) {
            field = value
            // A null icon clears the image instead of leaving the previous drawable.
            value?.let { binding.imageView.setImageResource(value) } ?: binding.imageView.setImageDrawable(null)
        }

    var hover: Boolean = false
        set(value) {
            field = value
            itemView.context.apply {
                setTitleColor(color(if (value) GuestColorResources.hoverTextColor else GuestColorResources.textColor))
                tint = color(if (value) GuestColorResources.hoverTintColor else GuestColorResources.tintColor)
            }
        }

    var selected: Boolean = false
        set(value) {
            field = value
            binding.footerView.setBackgroundColor(itemView.context
                    .color(if (value) GuestColorResources.selectedBackgroundColor else android.R.color.transparent))
        }

    var last: Boolean = false

    var tint: Int? = null
        set(value) {
            // A null tint leaves any earlier color filter in place; SRC_IN recolors the icon's
            // shape with the tint.
            value?.let { binding.imageView.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            field = value
        }

    private fun setTitleColor(color: Int) {
        binding.textView.setTextColor(color)
    }
}
