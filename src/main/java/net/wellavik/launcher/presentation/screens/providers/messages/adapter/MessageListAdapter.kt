/*
 * Builds the message list without holding any data: the row count and each message are read from
 * the MessagesView whenever they are needed. Every row is inflated from the same layout and handed
 * to a MessageItemBinder, which decides from the position whether the row is the header, a message
 * or the footer. Tapping a row opens the message's url, but only for rows between the header and
 * the footer.
 */
package net.wellavik.launcher.presentation.screens.providers.messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup

class MessageListAdapter(
    private val provider: MessagesView?,
    private val useStoredDate: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_list_directory_message, viewGroup, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is MessageViewHolder) {
            viewHolder.bind(i)
        }
    }

    override fun getItemCount(): Int {
        // The list is empty when there is no provider.
        return provider?.getCount() ?: 0
    }

    private fun getMessageAt(position: Int): MessageGroup.Message? {
        return provider?.getMessage(position)
    }


    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        /**
         * The position from the last bind is kept so that onClick can fetch the item again when
         * the row is tapped.
         */
        private var position: Int? = null
        private var binder: MessageItemBinder? = null

        init {
            binder = MessageItemBinder(view)
            view.setOnClickListener(this)
        }

        fun bind(pos: Int) {
            position = pos
            val item = getMessageAt(pos)
            binder?.let { it.bindItem(item, pos, itemCount, provider, useStoredDate) }
        }

        override fun onClick(view: View) {
            // The header (position 0) and the footer (itemCount - 1) are excluded, and itemCount
            // is read at the moment of the tap. With 4 rows, only taps on positions 1 and 2 open a
            // message.
            if (position != null && position!! > 0 && position!! < itemCount - 1) {
                val item = getMessageAt(position!!)
                provider?.showMessage(item?.url)
            }
        }
    }
}
