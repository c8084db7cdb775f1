/*
 * Holds one removable setting row: a text view showing the item's title, and an icon whose click
 * calls onDeleteClicked.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.databinding.GuestItemBinding

class StandardItemViewHolder(private val view: GuestItemBinding) : RecyclerView.ViewHolder(view.root), ImageAccessibility {
    var onDeleteClicked : (() -> Unit)? = null
        set(value) {
            field = value
            view.iconView.apply {
                setSafeOnClickListener { value?.invoke() }
                // Assigning the callback rewires the icon's click and rebuilds its accessibility
                // label from the current text, so setInputText must run first.
                setImageAccessibility(getInputText())
            }
        }

    fun getInputText() = view.textView.text.toString()
    fun setInputText(value: String){
        view.textView.text = value
    }
}
