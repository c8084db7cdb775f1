/*
 * Fills an app-review card from a ReviewAppEntity with an icon, a heading, a description and two
 * buttons, and forwards button clicks to lambdas the caller supplies. bind sets the card title
 * from mainTitle and the heading from title. It puts noReviewButtonText on the primary button and
 * yesReviewButtonText on the secondary one. The click properties attach their listeners when
 * assigned, so they can be set before or after bind.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.reviewapp.viewholder

import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.CardActionsBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

class ReviewAppCardViewHolder(
    private val viewBinding: CardActionsBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.card,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.reviewAppCardCornerRadius)
) {

    /**
     * The content descriptions take whatever text the buttons hold at construction, or an empty
     * string when that is null; bind does not update them.
     */
    init {
        viewBinding.secondaryButton.contentDescription = secondaryButtonText ?: ""
        viewBinding.primaryButton.contentDescription = buttonText ?: ""
        setTitle(viewBinding.root.context.getString(HomeStrings.reviewAppCardName))
    }

    var imageUrl: String? = null
        set(value) {
            field = value
            viewBinding.icon.loadUrl(value)
        }

    fun setMainTitle(mainTitle: String?) {
        viewBinding.title.text = mainTitle
    }

    fun setDescription(description: String?) {
        viewBinding.subtitle.text = description
    }

    var buttonText: String?
        get() = viewBinding.primaryButton.text
        set(value) {
            viewBinding.primaryButton.text = value
        }

    var onActionTap: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.primaryButton.setSafeOnClickListener { value?.invoke() }
        }

    var secondaryButtonText: String?
        get() = viewBinding.secondaryButton.text
        set(value) {
            viewBinding.secondaryButton.text = value
        }

    /**
     * This lambda is attached to the secondary button, the one bind labels with
     * yesReviewButtonText.
     */
    var onTitleTap: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.secondaryButton.setSafeOnClickListener { value?.invoke() }
        }

    fun bind(entity: ReviewAppEntity) {
        setTitle(entity.mainTitle)
        imageUrl = entity.iconURL
        setMainTitle(entity.title)
        setDescription(entity.description)
        buttonText = entity.noReviewButtonText
        secondaryButtonText = entity.yesReviewButtonText
    }
}
