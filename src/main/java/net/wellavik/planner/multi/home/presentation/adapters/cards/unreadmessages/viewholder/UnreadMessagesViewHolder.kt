package net.wellavik.planner.multi.home.presentation.adapters.cards.unreadmessages.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.BasicBannerBinding

/**
 * The unread-messages banner of the home list: the count of unread messages, a tap that opens the
 * messages and a close button.
 */
class UnreadMessagesViewHolder(private val binding: BasicBannerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setTitle(unreadMessages: Int?) {
        binding.banner.text = unreadMessages?.let {
            itemView.context.getString(HomeStrings.messagesContentDescription, it.toString())
        }
    }

    fun setOnCardClick(onClick: () -> Unit) {
        binding.banner.setSafeOnClickListener { onClick() }
    }

    fun setOnCloseClick(onClose: () -> Unit) {
        binding.banner.onCloseClick = onClose
    }
}
