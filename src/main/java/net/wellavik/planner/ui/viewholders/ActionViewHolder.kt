/*
 * Shows a label and wires only the icon, not the whole row, to the action; a null action makes the
 * click do nothing.
 */
package net.wellavik.planner.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.IconLabelBinding

class ActionViewHolder(private val binding: IconLabelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, onAction: (() -> Unit)?) {
        binding.label.text = title

        binding.icon.setOnClickListener {
            onAction?.invoke()
        }
    }

}
