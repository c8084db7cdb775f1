/*
 * Shows a list of GuestEvent in two row types chosen by whether the event has an id: events with
 * an id become emoji item rows, and those without become header cards. The layout ids serve as the
 * view-type values. `replace` swaps the whole list and redraws every row. A click on any row
 * reports the event's id, which is null for headers, through `itemClickListener`.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.CardEmojiBinding
import net.wellavik.planner.multi.guestlist.databinding.CardImageBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent

/**
 * The adapter clears and refills this list, so a list passed in here is changed by `replace`.
 */
internal class EventsAdapter(private val events: MutableList<GuestEvent> = mutableListOf()) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var itemClickListener: ((Int?) -> Unit)? = null
  override fun getItemCount(): Int {
    return events.size
  }

  // Events without an id are shown as headers
  override fun getItemViewType(position: Int): Int {
    return if (events[position].id == null) {
      GuestlistLayouts.eventHeader
    } else {
      GuestlistLayouts.eventItem
    }
  }

  private fun bindEventHolder(holder: EventItemViewHolder, event: GuestEvent) {
    holder.apply {
      title = event.title
      subtitle = event.subtitle
      iconUrl = event.iconUrl
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getOrNull covers a position beyond the list; the row is then left unbound and its click
    // reports null.
    val event = events.getOrNull(position)
    event?.run {
      when (holder) {
        is EventItemViewHolder -> bindEventHolder(holder, event)
      }
    }
    // The click listener is set on every bind, replacing the previous one, and header rows get it
    // too.
    holder.itemView.setSafeOnClickListener {
      itemClickListener?.invoke(event?.id)
    }
  }

  private lateinit var layoutInflater: LayoutInflater
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The inflater is created once from the first parent's context and reused for every later row.
    if (!this::layoutInflater.isInitialized) {
      layoutInflater = LayoutInflater.from(parent.context)
    }
    // Any view type other than `eventItem` produces a header holder.
    return if (viewType == GuestlistLayouts.eventItem) {
      EventItemViewHolder(
              CardEmojiBinding.inflate(layoutInflater, parent, false)
      )
    } else {
      EventHeaderViewHolder(
              CardImageBinding.inflate(layoutInflater, parent, false)
      )
    }
  }

  fun replace(items: List<GuestEvent>) {
    events.clear()
    events.addAll(items)
    // Redraws every row without item animations.
    notifyDataSetChanged()
  }

}
