/*
 * Copies a GuestListEntity onto a GuestListViewHolder: it stores the click callback, sets the
 * texts and the image URL, then shows each status row only when the card has an item for that
 * status, and fills that row's title and counter.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder

import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.GuestStatus
import net.wellavik.domain.homescreen.guestlist.findItemByStatus

fun GuestListViewHolder.bindCard(
    card: GuestListEntity,
    onClick: () -> Unit,
) {

    // The button listener from the holder's init reads this on each click, so rebinding swaps the
    // callback without registering a new listener.
    onClickAction = onClick

    setCardTitle(card.linkTitle)

    // The alternate layout uses the retina image
    imageUrl = when (alternateLayout) {
        true -> card.retinaImageUrl
        false -> card.originalImageUrl
    }

    setTitleText(card.title)
    setDescription(card.description)
    // This reads back the URL the setter just received, so a null or empty URL for the chosen
    // layout hides the image.
    imageVisible = !imageUrl.isNullOrEmpty()

    gridMenuVisible = card.items.isNotEmpty()

    // Visibility and texts come from the same lookup. When the status is missing, the row is
    // hidden and keeps its earlier texts.
    guestsVisible = card.findItemByStatus(GuestStatus.GUESTS) != null
    card.findItemByStatus(GuestStatus.GUESTS)?.let {
        setGuestsTitle(it.title)
        setGuestsCounter(it.counter.toString())
    }

    attendingVisible = card.findItemByStatus(GuestStatus.ATTENDING) != null
    card.findItemByStatus(GuestStatus.ATTENDING)?.let {
        setAttendingTitle(it.title)
        setAttendingCounter(it.counter.toString())
    }

    pendingVisible = card.findItemByStatus(GuestStatus.PENDING) != null
    card.findItemByStatus(GuestStatus.PENDING)?.let {
        setPendingTitle(it.title)
        setPendingCounter(it.counter.toString())
    }

    seatedVisible = card.findItemByStatus(GuestStatus.SEATED) != null
    card.findItemByStatus(GuestStatus.SEATED)?.let {
        setSeatedTitle(it.title)
        setSeatedCounter(it.counter.toString())
    }
}
