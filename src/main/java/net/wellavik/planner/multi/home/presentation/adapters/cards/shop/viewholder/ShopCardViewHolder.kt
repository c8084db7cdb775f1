/*
 * Shows a shop offer on a basic card. bind sets the entity title, description and button title and
 * picks a background image, preferring backgroundRetina when the caller reports a high-density
 * screen. onCardTap supplies the tap action.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.shop.viewholder

import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.BasicCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

class ShopCardViewHolder(
    private val viewBinding: BasicCardBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.card,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.basicCardCornerRadius)
) {

    init {
        setTitle(viewBinding.root.context.getString(HomeStrings.shopCardName))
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
     * A null value leaves the image the card already shows, since only non-null values reach the
     * card.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let { viewBinding.card.imageUrl = it }
        }

    fun bind(entity: ShopEntity, isRetina: Boolean) {
        setTitle(entity.title)
        setText(entity.description)

        // A null backgroundRetina, or isRetina false, makes the assignment below use
        // backgroundOriginal.
        val image = if (isRetina) {
            entity.backgroundRetina
        } else {
            null
        }
        imageUrl = image ?: entity.backgroundOriginal
        setButtonText(entity.buttonTitle)
    }
}
