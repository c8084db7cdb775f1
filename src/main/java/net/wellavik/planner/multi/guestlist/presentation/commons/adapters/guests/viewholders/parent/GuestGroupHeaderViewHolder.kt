/*
 * Draws the sticky, expandable header of a guest group. bind picks a title from the group, fills
 * in the child count, accessibility text and edit icon, and stores the header item.
 * animateIfHasChildren later reads that stored item to rotate the arrow according to the expanded
 * state, so bind must run before any animation call. Group clicks are forwarded through the owning
 * GuestListAdapter.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import android.animation.ObjectAnimator
import android.view.View
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.viewholders.ExpandableViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GroupHeaderItemBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.GuestStatus

class GuestGroupHeaderViewHolder(
    private val viewBinding: GroupHeaderItemBinding,
    adapter: FlexibleAdapter<*>?,
    stickyHeader: Boolean
) : ExpandableViewHolder(viewBinding.root, adapter, stickyHeader) {

    /**
     * Set on every bind; the accessibility hint and the arrow animation read it to learn whether
     * the group is expanded.
     */
    private var headerItem: AbstractExpandableHeaderItem<GuestGroupHeaderViewHolder, *>? = null

    companion object {
        val viewType = GuestlistLayouts.groupHeaderItem
    }

    fun bind(
        item: GuestListGroup?,
        subitems: Int,
        headerItem: AbstractExpandableHeaderItem<GuestGroupHeaderViewHolder, *>?
    ) {
        this.headerItem = headerItem

        val itemView = viewBinding.emojiText
        // Title priority: the default group id wins, then status groups get their status label,
        // and any other group shows its name, or an empty string when item is null.
        val text = when (item?.id) {
            GuestListGroup.defaultGroupId() -> {
                itemView.context.getString(GuestlistResourceIds.defaultGroupName)
            }
            else -> {
                when (item) {
                    is GuestStatus -> {
                        when (item.status) {
                            Guest.Status.PENDING -> {
                                itemView.context.getString(GuestlistResourceIds.statusPending)
                            }
                            Guest.Status.ATTENDING -> {
                                itemView.context.getString(GuestlistResourceIds.statusAttending)
                            }
                            Guest.Status.DECLINED -> {
                                itemView.context.getString(GuestlistResourceIds.statusDeclined)
                            }
                            else -> itemView.context.getString(-1)
                        }
                    }
                    else -> {
                        item?.name ?: ""
                    }
                }
            }
        }
        itemView.text = text
        itemView.contentDescription =
            text + " " + itemView.resources.getString(GuestlistResourceIds.groupHeaderDescriptionSuffix)

        // Accessibility hint depends on whether the header is currently collapsed
        itemView.changeAccessibilityInfo {
            // Only an explicit false gives the collapsed hint; a null headerItem gets the expanded
            // hint.
            val id = if (headerItem?.isExpanded == false)
                GuestlistResourceIds.collapsedAccessibilityHint else GuestlistResourceIds.expandedAccessibilityHint
            itemView.resources.getString(id)
        }

        with(viewBinding.nameText) {
            // Shows the child count in parentheses, e.g. 4 subitems gives "(4)".
            this.text = "($subitems)"
        }

        with(viewBinding.iconImage) {
            // Visible only for a non-null editable group while the adapter is a GuestListAdapter
            // with selection off; with any other adapter the comparison is null == false, which
            // hides the icon.
            visibleOrInvisible(item != null && item.canEdit() && ((mAdapter as? GuestListAdapter)?.selectionEnabled == false))

            setSafeOnClickListener {
                // Passes the group and its child count to the adapter; nothing happens for a null
                // group or a different adapter type.
                if (item != null) {
                    ((mAdapter as? GuestListAdapter))?.notifyGroupClick(
                        item,
                        subitems
                    )
                }
            }

            // The title is formatted into the action description, so screen readers name the group
            // being acted on.
            contentDescription = resources.getString(GuestlistResourceIds.groupActionDescription, text)
        }
    }

    private fun animateArrow() {
        viewBinding.avatarImage.let {
            // When collapsed, the arrow rotates from 0 to -90 degrees; otherwise it rotates from
            // -90 back to 0. Each rotation takes 300 ms.
            if (headerItem?.isExpanded == false) {
                ObjectAnimator.ofFloat(it, View.ROTATION, 0f, -90f).setDuration(300).start()
            } else {
                ObjectAnimator.ofFloat(it, View.ROTATION, -90f, 0f).setDuration(300).start()
            }
        }
    }

    fun animateIfHasChildren() {
        // Groups without children, or header items of another type, leave the arrow still.
        if ((headerItem as? GuestGroupHeaderItem)?.subItems?.isNotEmpty() == true) {
            animateArrow()
        }
    }
}
