/*
 * Renders the guest-list home card: a summary with guests, attending and declined counter blocks
 * plus a link, or, when the entity has no items, a basic card with the same description, image and
 * button text. bind fills the properties from a GuestListEntity and looks up each counter block by
 * GuestStatus. The count and label properties read and write their TextViews directly, while the
 * visibility flags toggle whole layouts. showState defers to CardViewHolder and then swaps the
 * footer's bottom margin for content padding when dismissed.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.guestlist.viewholder

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.GuestStatus
import net.wellavik.domain.homescreen.guestlist.findItemByStatus
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.HomeScreenBasicCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

internal class GuestListViewHolder(
    private val binding: HomeScreenBasicCardBinding
) : CardViewHolder(
    binding.root,
    binding.contentLayout,
    binding.root.resources.getDimensionPixelOffset(HomeDimens.margin_size_16x)
) {
    /**
     * The field is stored even when null, but a null URL is never pushed to the basic card, which
     * keeps its previous image.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let { binding.basicCard.imageUrl = value }
        }

    var headerTitle: String? = null
        set(value) {
            binding.basicCard.text = value
            binding.thirdText.text = value
            field = value
        }

    var buttonText: String? = null
        set(value) {
            binding.basicCard.buttonText = value
            binding.link.text = value
            field = value
        }

    /**
     * Each assignment adds listeners that capture this value to both the basic card and the link,
     * so the last callback set wins.
     */
    var onDetailTap: (() -> Unit)? = null
        set(value) {
            binding.basicCard.addAnimationWhenTapWithAction { value?.invoke() }
            binding.link.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    /**
     * True shows the counter group and hides the basic card; false does the opposite, so exactly
     * one of the two is visible.
     */
    var detailVisible = false
        set(value) {
            binding.basicCard.visibleOrGone(!value)
            binding.group.visibleOrGone(value)
            field = value
        }
    var totalVisible = false
        set(value) {
            binding.extraLayout.visibleOrGone(value)
            field = value
        }
    /**
     * It has no backing field, so the TextView holds the value and the getter returns its current
     * text as a String.
     */
    var totalCount: String?
        get() = binding.extraTitle.text.toString()
        set(value) {
            binding.extraTitle.text = value
        }
    var totalLabel: String?
        get() = binding.extraSubtitle.text.toString()
        set(value) {
            binding.extraSubtitle.text = value
        }

    var attendingVisible = false
        set(value) {
            binding.leadingLayout.visibleOrGone(value)
            field = value
        }
    var attendingCount: String?
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }
    var attendingLabel: String?
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.text = value
        }

    var declinedVisible = false
        set(value) {
            binding.actionLayout.visibleOrGone(value)
            field = value
        }
    var declinedCount: String?
        get() = binding.firstText.text.toString()
        set(value) {
            binding.firstText.text = value
        }
    var declinedLabel: String?
        get() = binding.secondText.text.toString()
        set(value) {
            binding.secondText.text = value
        }

    init {
        setTitle(binding.root.context.getString(HomeStrings.guest_list_card_title))
    }

    /**
     * Written as an extension on the entity, so title, description and items read the entity's
     * fields.
     */
    fun GuestListEntity.bind(useSecondaryImage: Boolean) {
        setTitle(title)
        headerTitle = description
        imageUrl = retinaImageUrl.takeIf { useSecondaryImage } ?: originalImageUrl
        buttonText = linkTitle
        // Any item switches to the counter layout, even if none of the three statuses below match,
        // which leaves the group with every block hidden.
        detailVisible = items.isNotEmpty()

        // Each block's visibility follows whether the status is found, and its text is written
        // only when it is, so a hidden block keeps the text from an earlier bind. Example: a
        // counter of 12 is shown as "12".
        val guests = findItemByStatus(GuestStatus.GUESTS)
        totalVisible = guests != null
        if (guests != null) {
            totalLabel = guests.title
            totalCount = guests.counter.toString()
        }

        val attending = findItemByStatus(GuestStatus.ATTENDING)
        attendingVisible = attending != null
        if (attending != null) {
            attendingLabel = attending.title
            attendingCount = attending.counter.toString()
        }

        val declined = findItemByStatus(GuestStatus.DECLINED)
        declinedVisible = declined != null
        if (declined != null) {
            declinedLabel = declined.title
            declinedCount = declined.counter.toString()
        }
    }

    /**
     * super.showState runs first; the footer margin and content padding are then set for every
     * state, so leaving Dismissed restores the 2x bottom margin and removes the top padding.
     */
    override fun showState(value: ViewAction) {
        super.showState(value)
        val isDismissed = value == ViewAction.Dismissed
        // When dismissed the skeleton drops its bottom margin and the content gets top padding instead
        binding.footer.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                if (isDismissed) 0 else binding.root.resources.getDimensionPixelOffset(HomeDimens.margin_size_2x)
            )
        }
        binding.contentLayout.updatePadding(
            top = if (isDismissed) binding.root.resources.getDimensionPixelOffset(HomeDimens.margin_size_2x) else 0
        )
    }
}
