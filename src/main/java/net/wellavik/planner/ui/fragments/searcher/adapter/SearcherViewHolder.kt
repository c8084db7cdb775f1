/*
 * Wraps one inflated label row and writes the given title, null included, into its label text.
 */
package net.wellavik.planner.ui.fragments.searcher.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.LabelRowBinding

internal class SearcherViewHolder(
    private val binding: LabelRowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun setTitle(title: String?) {
        binding.label.text = title
    }
}
