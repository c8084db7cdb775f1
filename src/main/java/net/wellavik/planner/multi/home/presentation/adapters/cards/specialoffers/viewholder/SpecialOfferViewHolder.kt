/*
 * Binds one offer to a checkable row: its texts, an image loaded from its URL, and the checkbox.
 * Ticking or unticking the box writes the new state into the offer object itself and then calls
 * the callback the adapter set. Because the offer holds the checked state, a recycled row can show
 * the right state again on the next bind. The checkbox listener captures the offer from the latest
 * bind call.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.specialoffers.viewholder

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer
import net.wellavik.planner.multi.home.databinding.CheckableItemBinding

class SpecialOfferViewHolder(private val viewBinding: CheckableItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Gets only the new state; the adapter's lambda already knows which offer it belongs to.
     */
    private var onCheckedChange: ((checked: Boolean) -> Unit)? = null
    private var imageUrl: String? = null
    private var checked = false

    fun setOnCheckedChange(block: ((checked: Boolean) -> Unit)?) {
        onCheckedChange = block
    }

    private fun setTitle(value: String?) {
        viewBinding.subtitle.text = value
    }

    private fun setDescription(value: String?) {
        viewBinding.title.text = value
    }

    fun bind(offer: Offer) {
        setTitle(offer.title)
        setDescription(offer.description)
        loadImage(offer.image)
        viewBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckChanged(offer, buttonView, isChecked)
        }
        // After the listener, so a recycled row's box shows this offer's flag (ticked by "Select
        // all", for one) without writing into the offer it showed before.
        setChecked(offer.checked)
    }

    private fun handleCheckChanged(
        offer: Offer,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        updateOfferChecked(offer, isChecked)
        // Runs after the offer is updated, so the callback sees the new flag already stored.
        onCheckedChange?.invoke(isChecked)
    }

    private fun updateOfferChecked(offer: Offer, isChecked: Boolean) {
        offer.checked = isChecked
        // Sets the box to the value it already has; CompoundButton fires its listener only on a
        // real change, so this does not loop.
        setChecked(offer.checked)
    }

    private fun setChecked(value: Boolean) {
        viewBinding.checkBox.isChecked = value
        // Mirrors the box state held by the view.
        checked = value
    }

    private fun loadImage(value: String?) {
        value?.let { viewBinding.icon.loadUrl(it) }
        imageUrl = value
    }
}
