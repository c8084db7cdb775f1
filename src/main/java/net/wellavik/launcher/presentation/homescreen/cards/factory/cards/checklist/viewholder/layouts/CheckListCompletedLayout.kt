/*
 * Inflates a button item into itself and exposes its two texts plus a click callback. Clicks on
 * the inflated button go to whatever action is set when the click happens, so the callback can be
 * assigned after construction.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import net.wellavik.launcher.presentation.databinding.ButtonItemBinding

class CheckListCompletedLayout
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // Inflating with attachToRoot set to true makes the item's views children of this layout.
    private val binding = ButtonItemBinding.inflate(LayoutInflater.from(context), this, true)
    var action: (() -> Unit)? = null

    // Title is backed by the binding's secondaryText view, and subtitle below is backed by
    // primaryText.
    var title: String?
        get() = binding.secondaryText.text.toString()
        set(value) {
            binding.secondaryText?.text = value
        }

    var subtitle: String?
        get() = binding.primaryText?.text.toString()
        set(value) {
            binding.primaryText?.text = value
        }

    init {
        binding.button?.setOnClickListener(::onActionClicked)
    }

    // The action is read at click time, so a click does nothing while the action is null.
    private fun onActionClicked(view: View) {
        action?.invoke()
    }
}
