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
    containerView = viewBinding.root,
    cardView = viewBinding.card,
    cardCornerRadius = viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.basicCardCornerRadius)
) {

    init {
        // Placeholder name; bind replaces it with the entity title.
        cardName = viewBinding.root.context.getString(HomeStrings.registryCardName)
    }

    var onCardTap: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.card.addAnimationWhenTapWithAction { value?.invoke() }
        }

    fun setTitle(title: String?) {
        viewBinding.card.setText(title)
    }

    fun setButtonText(buttonText: String?) {
        viewBinding.card.setButtonText(buttonText)
    }

    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL skips setImageUrl, so the card keeps whatever image it already shows.
            value?.let { viewBinding.card.setImageUrl(it) }
        }

    fun bind(entity: RegistryEntity, isRetina: Boolean) {
        cardName = entity.title
        setTitle(entity.subtitle)

        // The retina background is used only on retina screens. Otherwise, or when it is null,
        // backgroundOriginal is used: isRetina true with a null retina URL still shows the
        // original.
        val image = if (isRetina) {
            entity.backgroundRetina
        } else {
            null
        }
        imageUrl = image ?: entity.backgroundOriginal
        setButtonText(entity.buttonText)
    }
}
