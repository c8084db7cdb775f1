/*
 * Wraps the header card for events that have no id; the adapter never binds it, so it shows its
 * inflated layout unchanged.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.CardImageBinding

class EventHeaderViewHolder(viewBinding: CardImageBinding) : RecyclerView.ViewHolder(viewBinding.root)
