/*
 * Binds one album item by loading its url as the image and storing the action that runs when the
 * image is tapped.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity

fun GuestsAppAlbumItemViewHolder.bindItem(
    card: GuestsAppItemEntity,
    action: () -> Unit
) {
    setImageUrl(card.url)
    setClickAction(action)
}
