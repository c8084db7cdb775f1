/*
 * Inflates ItemRowBinding into itself and forwards clicks on its action button to the replaceable
 * action callback.
 */
package net.wellavik.launcher.presentation.homescreen.cards.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.databinding.ItemRowBinding

class StateCardErrorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ItemRowBinding = ItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, clicks are ignored; it can be set at any time, because the listener
     * reads it on each click.
     */
    var action: (() -> Unit)? = null

    init {
        binding.actionButton.setOnClickListener { action?.invoke() }
    }
}
