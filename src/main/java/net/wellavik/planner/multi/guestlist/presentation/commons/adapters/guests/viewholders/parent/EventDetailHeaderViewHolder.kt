/*
 * Shows an event summary card with an icon and three guest counts, and gives the card's top edge a
 * round notch around the floating button. The init block installs the notch once per holder. Each
 * bind only refreshes the texts, the image and the click handler.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.SummaryCardBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader

class EventDetailHeaderViewHolder(
    private val viewBinding: SummaryCardBinding,
    adapter: FlexibleAdapter<*>?
) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType get() = GuestlistLayouts.item_event_detail_header
    }

    init {
        viewBinding.card.also { card ->
            card.clipToOutline = false
            card.useCompatPadding = true
            card.shapeAppearanceModel = card.shapeAppearanceModel
                .toBuilder()
                .setTopEdge(NotchEdgeTreatment())
                .build()
        }
    }

    fun bind(data: EventDetailHeader, onClick: (() -> Unit)?) {
        // A null onClick leaves a listener that does nothing.
        viewBinding.root.setSafeOnClickListener { onClick?.invoke() }
        viewBinding.image.loadUrl(data.iconUrl)
        // textThree shows the total, textOne the attending count and textTwo the declined count.
        viewBinding.textThree.text = "${data.guestCount}"
        viewBinding.textOne.text = "${data.attendingGuestCount}"
        viewBinding.textTwo.text = "${data.declinedGuestCount}"
    }

    // Cuts a round notch, sized to the button, around the center of the edge
    inner class NotchEdgeTreatment: EdgeTreatment() {

        /**
         * The fab width is read whenever the path is built, so the notch follows the button's
         * current size, and interpolation is ignored. For example, a width of 56 and a center of
         * 200 give a radius of 28. The edge runs straight to 172, then an arc in the box 172..228
         * by -28..28 starts at 180 degrees and sweeps 178 degrees, stopping 2 degrees short of the
         * circle's right point, before the line continues to length.
         */
        override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
            val notchRadius = viewBinding.fab.width / 2F
            val leftNotchOffset = center - notchRadius

            shapePath.lineTo(leftNotchOffset, 0F)
            shapePath.addArc(
                leftNotchOffset, -notchRadius,
                center + notchRadius, notchRadius,
                180F, -178F
            )
            shapePath.lineTo(length, 0F)
        }
    }
}
