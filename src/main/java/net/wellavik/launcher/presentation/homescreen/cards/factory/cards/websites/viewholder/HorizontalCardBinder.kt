/*
 * Loads a website item's desktop thumbnail into the horizontal holder's large image and its mobile
 * thumbnail into the small image.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import net.wellavik.domain.homescreen.websites.WebsiteItemEntity

fun HorizontalCardViewHolder.bindCard(card: WebsiteItemEntity) {
    setBigImageUrl(card.thumbDesktop)
    setSmallImageUrl(card.thumbMobile)
}
