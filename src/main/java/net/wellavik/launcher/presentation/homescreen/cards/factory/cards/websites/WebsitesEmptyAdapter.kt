/*
 * Shows a list of website items in a RecyclerView as horizontal or vertical cards, chosen by each
 * item's isHorizontal flag. getItemViewType picks the type for a position, onCreateViewHolder
 * inflates the matching binding and holder, and onBindViewHolder fills that holder through its
 * bindCard extension and attaches a tap handler that reports the item to itemSelectedListener. The
 * items live in one mutable list that setCards replaces in place, and equality and hashing depend
 * only on that list.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.HorizontalCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.VerticalCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.bindCard
import net.wellavik.planner.ui.databinding.GuidelineCardBinding
import net.wellavik.planner.ui.databinding.MaterialCardGuidelinesBinding
import net.wellavik.planner.ui.viewholders.PlainViewHolder

/**
 * The list passed in is kept and changed in place by setCards, so any other holder of the same
 * list reference sees those changes.
 */
class WebsitesEmptyAdapter(private val items: MutableList<WebsiteItemEntity> = mutableListOf()) :
    RecyclerView.Adapter<ViewHolder>() {

    var itemSelectedListener: ((WebsiteItemEntity) -> Unit)? = null

    /**
     * Clears and refills the held list without sending any change notification, so the caller has
     * to trigger the refresh for the view to update.
     */
    fun setCards(items: List<WebsiteItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val card: WebsiteItemEntity = items[position]
        // A holder of any other class, such as PlainViewHolder, matches neither branch and is left
        // unbound.
        val bindAction: (WebsiteItemEntity) -> Unit = {
            when (viewHolder) {
                is HorizontalCardViewHolder -> viewHolder.bindCard(it)
                is VerticalCardViewHolder -> viewHolder.bindCard(it)
            }
        }
        bindAction(card)
        // The handler captures this position's card, so a tap reports the card from the last bind,
        // while itemSelectedListener is read only when the tap happens.
        viewHolder.itemView.addAnimationWhenTapWithAction { itemSelectedListener?.let { it(card) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // View types are enum ordinals, so reordering ViewType changes these numbers, and they
            // must stay in step with getItemViewType.
            ViewType.HORIZONTAL.ordinal -> {
                val binding = GuidelineCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HorizontalCardViewHolder(binding)
            }

            ViewType.VERTICAL.ordinal -> {
                val binding = MaterialCardGuidelinesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VerticalCardViewHolder(binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.plain_view_holder, parent, false)
                PlainViewHolder(view)
            }
        }
    }

    // Cards flagged as horizontal use the horizontal layout; every other card is vertical
    override fun getItemViewType(position: Int): Int =
        (position.takeIf { items[it].isHorizontal == true }?.let { ViewType.HORIZONTAL.ordinal }
            ?: ViewType.VERTICAL.ordinal)

    override fun toString(): String {
        return "WebsitesEmptyAdapter(items=$items)"
    }

    /**
     * Two adapters are equal when their item lists are equal, whatever their listeners are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebsitesEmptyAdapter) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    enum class ViewType {
        HORIZONTAL,
        VERTICAL
    }
}
