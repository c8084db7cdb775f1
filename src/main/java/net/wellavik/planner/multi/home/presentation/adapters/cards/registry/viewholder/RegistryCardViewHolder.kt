/*
 * Shows a registry entry on a basic card. bind copies the entity's title, subtitle and button text
 * into the card and picks a background image, using the high-density one only when the caller asks
 * for it. The tap action is wired separately through onCardTap.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.registry.viewholder

import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.BasicCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

class RegistryCardViewHolder(
    private val viewBinding: BasicCardBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.card,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.basicCardCornerRadius)
) {

    /**
     * Starts with the fixed registry card name as title; bind later replaces it with the entity
     * title.
     */
    init {
        setTitle(viewBinding.root.context.getString(HomeStrings.registryCardName))
    }

    var onCardTap: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.card.addAnimationWhenTapWithAction { value?.invoke() }
        }

    fun setText(title: String?) {
        viewBinding.card.text = title
    }

    fun setButtonText(buttonText: String?) {
        viewBinding.card.buttonText = buttonText
    }

    /**
     * A null value only updates the field, so the card keeps the image it already shows.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let { viewBinding.card.imageUrl = it }
        }

    fun bind(entity: RegistryEntity, isRetina: Boolean) {
        setTitle(entity.title)
        setText(entity.subtitle)

        // isRetina true with a non-null backgroundRetina picks it; every other case falls back to
        // backgroundOriginal.
        val image = if (isRetina) {
            entity.backgroundRetina
        } else {
            null
        }
        imageUrl = image ?: entity.backgroundOriginal
        setButtonText(entity.buttonText)
    }
}
