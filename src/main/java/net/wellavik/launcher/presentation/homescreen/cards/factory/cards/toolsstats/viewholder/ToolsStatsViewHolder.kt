/*
 * Wraps a single row view and sets its icon, title and subtitle.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.databinding.CardItemBinding

class ToolsStatsViewHolder(
    val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @DrawableRes
    var iconRes: Int? = null
        set(value) {
            field = value
            // A null value leaves whatever image the row already shows.
            field?.let { binding.iconView.setImageResource(it) }
        }

    fun setTitle(text: String?) {
        binding.titleText.text = text
    }

    fun setDescription(text: String?) {
        // Null and empty both set the subtitle to an empty string.
        binding.subtitleText.text = if (text.isNullOrEmpty()) "" else text
    }
}
