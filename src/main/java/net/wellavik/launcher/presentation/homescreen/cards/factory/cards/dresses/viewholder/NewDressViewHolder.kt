/*
 * Shows the add-a-dress placeholder cell, whose only content is the card title.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.databinding.NewDressBinding

class NewDressViewHolder(
    private val viewBinding: NewDressBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {
    private var title: String? = null

    fun setTitle(newTitle: String?) {
        title = newTitle
        // A null title keeps whatever text the view already had.
        newTitle?.let {
            viewBinding.titleText.text = it
        }
    }
}
