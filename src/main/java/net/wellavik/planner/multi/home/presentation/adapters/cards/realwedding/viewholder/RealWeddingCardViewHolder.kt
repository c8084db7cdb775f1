/*
 * Shows a home-screen card for a shared real wedding. The constructor passes the card view and a
 * resource offset to CardViewHolder and sets a fixed title. bind then copies an entity's title,
 * description, image and button text onto the card.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.realwedding.viewholder

import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.BasicCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

class RealWeddingCardViewHolder(
    private val binding: BasicCardBinding
) : CardViewHolder(binding.root,
    binding.card,
    binding.root.resources.getDimensionPixelOffset(HomeDimens.realWeddingCardOffset)) {

    private var imageUrl: String? = null
    private var onShareClick: (() -> Unit)? = null

    init {
        setTitle(binding.root.context.getString(HomeStrings.realWeddingCardTitle))
    }

    fun setImageUrl(url: String?) {
        imageUrl = url
        // A null url leaves the card's previous image in place, even though imageUrl becomes null.
        url?.let {
            binding.card.imageUrl = url
        }
    }

    fun setOnShareClick(listener: (() -> Unit)?) {
        // The tap action calls the listener passed in here; it does not read the onShareClick
        // field stored below.
        binding.card.addAnimationWhenTapWithAction {
            listener?.invoke()
        }
        onShareClick = listener
    }

    fun setText(title: String?) {
        binding.card.text = title
    }

    fun setButtonText(text: String?) {
        binding.card.buttonText = text
    }


    fun ShareRealWeddingEntity.bind(isRetina: Boolean) {
        this@RealWeddingCardViewHolder.setTitle(title)
        setText(description)
        // With isRetina true but backgroundRetina null, this falls back to backgroundOriginal;
        // with isRetina false, backgroundOriginal is always used.
        setImageUrl((if (isRetina) backgroundRetina else null) ?: backgroundOriginal)
        setButtonText(buttonText)
    }

}
