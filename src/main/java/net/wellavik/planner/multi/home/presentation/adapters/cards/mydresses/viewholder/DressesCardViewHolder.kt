/*
 * Home screen card that lists dresses: it owns a DressesAdapter, puts it in the card's
 * RecyclerView with item spacing, and sets a default title from resources. bindSummary fills the
 * card from a DressesEntity: it replaces the title, builds the button label and passes the items
 * through setDresses, which refreshes the list and scrolls it back to the start. Clicks are
 * forwarded: the button's to the title callback, and item taps to the adapter.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses.viewholder

import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.ListBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses.DressesAdapter

class DressesCardViewHolder(private val binding: ListBinding) : CardViewHolder(
    binding.root,
    binding.layout,
    binding.root.resources.getDimensionPixelOffset(HomeDimens.cardOffset)
) {

    private val adapter = DressesAdapter()
    private var dresses: List<DressItemEntity> = emptyList()

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addSpaceBetweenItems(
            itemView.context.resources.getDimensionPixelSize(HomeDimens.itemSpacing)
        )
        binding.button.contentDescription = buttonText
        setTitle(binding.root.context.getString(HomeStrings.myDressesTitle))
    }

    var buttonText: String?
        get() = binding.button.text
        set(value) {
            binding.button.text = value
        }

    fun setDresses(value: List<DressItemEntity>) {
        adapter.updateDresses(value)
        // updateDresses does not notify, so this redraw is required.
        adapter.notifyDataSetChanged()
        // Scrolls to the first item so the list starts there after every rebind.
        binding.recyclerView.scrollToPosition(0)
        dresses = value
    }

    fun setOnTitleClick(onTitleClick: (() -> Unit)?) {
        binding.button.onClick = onTitleClick
    }

    fun setOnItemClick(onItemClick: ((String) -> Unit)?) {
        adapter.onItemClick = onItemClick
    }

    fun DressesEntity.bindSummary() {
        // The qualifier makes this call the holder's setTitle.
        this@DressesCardViewHolder.setTitle(this.title)
        // With buttonTitle "See all" and 3 favorites, the label is "See all (3)". Zero or fewer
        // leaves it as "See all".
        buttonText = numOfFavoriteDresses.takeIf { it > 0 }?.let { "$buttonTitle ($it)" }
            ?: buttonTitle
        setDresses(dressItems)
    }
}
