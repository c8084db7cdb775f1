/*
 * Holds one event row on the emoji card, mapping `title`, `subtitle` and `iconUrl` onto its views.
 * Each setter stores the value first and then updates the matching view, so the fields always
 * mirror what was last written.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.multi.guestlist.GuestlistStrings
import net.wellavik.planner.multi.guestlist.databinding.CardEmojiBinding

class EventItemViewHolder(private val binding: CardEmojiBinding) : RecyclerView.ViewHolder(binding.root) {

  var title: String? = null
    set(value) {
      field = value
      binding.emojiText.text = value
      // The accessibility text is the title followed by the localized emoji description, for
      // example "Dinner" plus that string.
      binding.emojiText.contentDescription = "$field ${binding.emojiText.resources.getString(
              GuestlistStrings.eventEmojiDescription
      )}"
    }

  var subtitle: String? = null
    set(value) {
      field = value
      binding.titleText.text = value
    }

  var iconUrl: String? = null
    set(value) {
      field = value
      // A null URL skips loading and leaves the image view as it was.
      value?.let {
        binding.image.loadUrl(it)
      }
    }

}
