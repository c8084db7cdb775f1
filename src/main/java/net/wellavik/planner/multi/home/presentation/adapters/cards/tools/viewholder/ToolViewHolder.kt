/*
 * Fills one image card with a tool's title, its reminder as the subtitle, and the icon for its
 * type.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.tools.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.planner.multi.home.databinding.ImageCardBinding

class ToolViewHolder(private val viewBinding: ImageCardBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Holds the last icon id set.
     */
    private var iconResId: Int? = null

    fun bind(tool: ToolsStatsItemEntity) {
        setTitle(tool.title)
        setDescription(tool.reminder)
        // toIconRes always returns an id, so the image is set on every bind.
        setIconResId(tool.type.toIconRes())
    }

    private fun setIconResId(value: Int?) {
        this.iconResId = value
        value?.let { viewBinding.image.setImageResource(it) }
    }

    private fun setTitle(value: String?) {
        viewBinding.title.text = value
    }

    private fun setDescription(value: String?) {
        viewBinding.subtitle.text = value
    }
}
