/*
 * Puts a plain string into a row whose root view is itself the text view of the TextOnly layout.
 */
package net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.home.databinding.TextOnlyBinding

class LabelViewHolder(private val viewBinding: TextOnlyBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindText(text: String) {
        viewBinding.root.apply {
            setText(text)
        }
    }
}
