/*
 * Puts a plain string into a title row whose root view is itself the text view of the Title
 * layout.
 */
package net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.home.databinding.TitleBinding

class TextViewHolder(private val viewBinding: TitleBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindText(text: String) {
        viewBinding.root.apply {
            setText(text)
        }
    }
}
