/*
 * Fills a WebsitesCardViewHolder from one WebsitesEntity and the callbacks the caller supplies.
 * The status decides which sub-layout is visible, the texts and actions go to every sub-layout
 * that uses them, the item list goes to the empty layout, and one thumbnail variant is chosen.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsiteLayout

fun WebsitesCardViewHolder.bindEntity(
    entity: WebsitesEntity,
    copied: Boolean,
    action: () -> Unit,
    onItemSelected: (cardItem: WebsiteItemEntity) -> Unit,
    onEditAction: () -> Unit,
    onShareAction: () -> Unit,
    onCopyAction: () -> Unit,
) {
    setCardState(entity.status)
    setTitle(entity.title)
    setSubtitle(entity.description)
    setButtonTitle(entity.link?.title)
    setButtonAction(action)
    setEditTitle(entity.editLink?.title)
    setShareTitle(entity.shareLink?.title)
    setUrlTitle(entity.link?.title)
    setCopyTitle(itemView.context.getString(StringResources.copy_title))
    setCopied(copied)
    setItemSelectedListener(onItemSelected)
    setEditAction(onEditAction)
    setShareAction(onShareAction)
    setCopyAction(onCopyAction)
    // The list is passed on only when it is non-null and non-empty, with null entries dropped.
    // Otherwise the empty layout keeps whatever list a previous bind gave it.
    entity.items?.takeIf { it.isNotEmpty() }?.let { viewBinding.emptyLayout.set(it.filterNotNull()) }
    // Thumbnail choice: a non-null thumbLegacy always wins as Legacy. Otherwise isHorizontal true
    // gives Horizontal, and false or null gives Vertical, both built from the desktop and mobile
    // thumbs. For example, thumbLegacy null and isHorizontal null give Vertical.
    entity.thumbLegacy?.let { setThumbnail(WebsiteLayout.Legacy(it)) } ?: run {
        setThumbnail(entity.isHorizontal?.takeIf { it }?.let {
            WebsiteLayout.Horizontal(
                bigImageUrl = entity.thumbDesktop,
                smallImageUrl = entity.thumbMobile
            )
        } ?: WebsiteLayout.Vertical(
            bigImageUrl = entity.thumbDesktop,
            smallImageUrl = entity.thumbMobile
        ))
    }
}
