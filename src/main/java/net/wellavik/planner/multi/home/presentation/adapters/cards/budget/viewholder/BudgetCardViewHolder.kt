/*
 * Binds one budget entry to a card: a title, two optional cost sections, a background image and a
 * link text. The card view is passed up as the content view, and a dimension resource gives the
 * skeleton's minimum height. Each property setter updates its views as soon as it is assigned.
 * bind is an extension member on BudgetEntity, so callers reach it with the holder as receiver,
 * for example inside with(holder).
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewholder

import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.budget.BudgetEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.SectionsBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.model.BudgetCost

class BudgetCardViewHolder(private val binding: SectionsBinding) :
        CardViewHolder(binding.root, binding.card, binding.root.resources.getDimensionPixelOffset(HomeDimens.budgetCardMinHeight)) {

    /**
     * Each assignment registers a tap action that captures the new value, so a null assignment
     * leaves a tap action that does nothing.
     */
    var onCardClick: (() -> Unit)? = null
        set(value) {
            binding.card.addAnimationWhenTapWithAction { value?.invoke() }
            field = value
        }

    init {
        // Default title, which bind replaces with the entity's own title.
        setTitle(binding.root.context.getString(HomeStrings.budgetCardTitle))
    }

    var firstCost: BudgetCost? = null
        set(cost) {
            binding.firstSection.apply {
                // A null cost leaves the old texts in place but hides the section. A cost of label
                // "Final" and value "900" is read aloud as "Final: 900".
                cost?.let {
                    subtitle.text = it.value
                    title.text = it.label
                    root.contentDescription = "${it.label}: ${it.value}"
                }
                root.visibleOrGone(cost != null)
            }

            field = cost
        }

    var secondCost: BudgetCost? = null
        set(cost) {
            binding.secondSection.apply {
                cost?.let {
                    subtitle.text = it.value
                    title.text = it.label
                    root.contentDescription = "${it.label}: ${it.value}"
                }

                root.visibleOrGone(cost != null)
            }

            field = cost
        }

    var imageUrl: String? = null
        set(url) {
            field = url

            // A null URL leaves any image already loaded in place.
            url?.let { binding.image.loadUrl(it) }
        }

    // Prefers the alternative image when requested, falling back to the default one
    fun BudgetEntity.bind(useAlternativeImage: Boolean) {
        setTitle(title)
        // estimatedCost fills the first section and finalCost fills the second; a missing one
        // hides its section.
        firstCost = estimatedCost?.let { BudgetCost(it.title, it.value) }
        secondCost = finalCost?.let { BudgetCost(it.title, it.value) }
        // If backgroundRetina is null, backgroundOriginal is used even when the alternative was
        // requested.
        imageUrl = backgroundRetina.takeIf { useAlternativeImage } ?: backgroundOriginal
        setSubtitle(buttonTitle)
    }

    fun setSubtitle(subtitle: String?) {
        // Only the text changes; a null subtitle empties the link but does not hide it.
        binding.link.text = subtitle
    }
}
