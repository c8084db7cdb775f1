/*
 * Maps domain data onto each holder type; the adapter picks the overload by holder class.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import net.wellavik.domain.homescreen.dresses.DressItemEntity

fun DressViewHolder.bind(item: DressItemEntity) {
    setImageUrl(item.imageUrl)
}

fun NewDressViewHolder.bind(title: String?) {
    setTitle(title)
}
