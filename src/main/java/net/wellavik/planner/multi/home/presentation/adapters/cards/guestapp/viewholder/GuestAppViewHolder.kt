/*
 * Renders a home card that shows a list of guest-app items, or a fallback card built from the same
 * header, image and button data when the list is empty. bind copies one GuestsAppEntity into the
 * holder's properties, and each setter writes both views, so switching between them needs no
 * rebind. The fallback card, the button and every list item all run the onCardTap callback.
 * showState defers to CardViewHolder and then adjusts spacing for the dismissed state.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.guestapp.viewholder

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.HomeScreenCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.guestapp.GuestAppAdapter

internal class GuestAppViewHolder(
    private val binding: HomeScreenCardBinding
) : CardViewHolder(
    binding.root,
    binding.container,
    binding.root.resources.getDimensionPixelOffset(HomeDimens.margin_size_16x)
) {
    private val adapter = GuestAppAdapter()

    var buttonText: String? = null
        set(value) {
            binding.card.buttonText = value
            binding.button.text = value
            field = value
        }
    /**
     * Each assignment registers new listeners that capture this value, so whichever callback was
     * set last wins; null makes all three taps do nothing.
     */
    var onCardTap: (() -> Unit)? = null
        set(value) {
            binding.card.addAnimationWhenTapWithAction { value?.invoke() }
            binding.button.setSafeOnClickListener { value?.invoke() }
            adapter.onItemClick = { value?.invoke() }
            field = value
        }
    /**
     * A non-empty list shows the list group and hides the fallback card; an empty one does the
     * reverse. Scrolling to 0 keeps a reused holder from opening at an earlier card's offset.
     */
    var items: List<GuestsAppItemEntity> = emptyList()
        set(value) {
            setContentVisible(value.isNotEmpty())
            adapter.replaceItems(value)
            adapter.notifyDataSetChanged()
            binding.list.scrollToPosition(0)
            field = value
        }
    var imageUrl: String? = null
        set(value) {
            binding.card.imageUrl = value
            binding.image.loadUrl(value)
            field = value
        }
    /**
     * The fallback card gets a plain String, so the bold span survives only in the title.
     */
    var headerText: CharSequence? = null
        set(value) {
            binding.card.text = value.toString()
            binding.title.text = value
            field = value
        }

    init {
        binding.list.adapter = adapter
        binding.list.addSpaceBetweenItems(
            itemView.context.resources.getDimensionPixelSize(HomeDimens.guest_app_item_spacing)
        )
        setTitle(binding.root.context.getString(HomeStrings.guest_app_card_title))
    }

    fun GuestsAppEntity.bind(useSecondaryImage: Boolean) {
        setTitle(title)
        // Bold highlight on the first line and the description below it; only the description when there is no highlight
        val text = SpannableStringBuilder()
            .bold { append(boldDescription) }
            .apply { appendLine() }
            .append(description)
        // Example: boldDescription "Welcome" and description "Share photos" give "Welcome" in bold
        // above "Share photos"; an empty boldDescription uses description alone, avoiding a
        // leading blank line.
        headerText = text.takeIf { boldDescription.isNotEmpty() } ?: description
        // The retina URL is used only when useSecondaryImage is true; otherwise, or if it is null,
        // originalImageUrl is used.
        imageUrl = retinaImageUrl.takeIf { useSecondaryImage } ?: originalImageUrl
        buttonText = linkTitle
        // Qualified because, inside this extension, plain items resolves to the entity's own
        // field.
        this@GuestAppViewHolder.items = items
    }

    fun setContentVisible(visible: Boolean) {
        binding.group.visibleOrGone(visible)
        binding.card.visibleOrGone(!visible)
    }

    override fun showState(value: ViewAction) {
        super.showState(value)
        val isDismissed = value == ViewAction.Dismissed
        // When dismissed the skeleton drops its bottom margin and the content gets top padding instead
        binding.stateLayout.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                if (isDismissed) 0 else binding.root.resources.getDimensionPixelOffset(HomeDimens.margin_size_2x)
            )
        }
        binding.container.updatePadding(
            top = if (isDismissed) binding.root.resources.getDimensionPixelOffset(HomeDimens.margin_size_2x) else 0
        )
    }
}
