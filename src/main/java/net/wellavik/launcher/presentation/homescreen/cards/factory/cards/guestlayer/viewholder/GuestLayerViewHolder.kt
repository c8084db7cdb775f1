/*
 * Binds a GuestLayerCard onto a button row once, at construction. Title, subtitle and button text
 * come from the card, and each is empty when the card or that field is null.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.databinding.ButtonRowBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard

internal class GuestLayerViewHolder(
    private val viewBinding: ButtonRowBinding,
    private val card: GuestLayerCard?,
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // Each lookup is null-safe, so a layout without one of these ids skips that field.
        itemView.findViewById<TextView>(ViewIds.title)?.text = card?.title.orEmpty()
        itemView.findViewById<TextView>(ViewIds.subtitle)?.text = card?.subtitle.orEmpty()

        itemView.findViewById<MaterialButton>(ViewIds.button)?.apply {
            text = card?.buttonTitle.orEmpty()

            // Drops any earlier listener before attaching the new one. The click reads
            // onButtonClick when tapped, so a callback assigned to the card after binding still
            // runs.
            setOnClickListener(null)
            setSafeOnClickListener {
                card?.onButtonClick?.invoke()
            }
        }
    }
}
