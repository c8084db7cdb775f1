/*
 * Feeds a list of dress items to a RecyclerView, choosing a placeholder holder or an image holder
 * for each item by its isEmpty flag. DressesCardViewHolder fills in the items, title and click
 * listener. setItems and addItem change the list without notifying, so the caller must call
 * notifyDataSetChanged afterwards. Taps on either kind of holder report that item's url to
 * itemClickListener.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.launcher.presentation.databinding.InflatedImageBinding
import net.wellavik.launcher.presentation.databinding.NewDressBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.NewDressViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.bind

class DressesCardAdapter(
    private val items: MutableList<DressItemEntity> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    lateinit var layoutInflater: LayoutInflater
    private var title: String? = null
    /**
     * Read at tap time, so a listener set after binding still receives clicks; while it is null,
     * taps report nothing.
     */
    var itemClickListener: ((String) -> Unit)? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setItems(items: List<DressItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun addItem(item: DressItemEntity) {
        items.add(item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns ordinal 0 for placeholder items and 1 for real dresses; onCreateViewHolder compares
     * against the same ordinals.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isEmpty) DressCardType.NEW_DRESS.ordinal else DressCardType.DRESS.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return if (viewType == DressCardType.NEW_DRESS.ordinal) {
            NewDressViewHolder(
                NewDressBinding.inflate(layoutInflater),
            )
        } else {
            DressViewHolder(
                InflatedImageBinding.inflate(layoutInflater),
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val currentItem = items[position]
        if (holder is DressViewHolder) {
            holder.bind(currentItem)
            // The lambda captures the item bound at this position, so a recycled holder reports
            // the url of whatever it was last bound to.
            holder.itemView.addAnimationWhenTapWithAction {
                itemClickListener?.invoke(currentItem.url)
            }
        } else if (holder is NewDressViewHolder) {
            holder.bind(title)
            holder.itemView.addAnimationWhenTapWithAction {
                itemClickListener?.invoke(currentItem.url)
            }
        }
    }

    override fun toString(): String = "DressesCardAdapter(items=$items)"

    /**
     * Equality and hashCode depend only on the item list; title and listener are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DressesCardAdapter) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int = items.hashCode()
}
