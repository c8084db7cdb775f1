/*
 * Wraps a created WeddingWebsite as the content state the screen shows once creation succeeds.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite

sealed class WebsiteState {
    class LoadedWebsite(val websiteInfo: WeddingWebsite): WebsiteState()
}
