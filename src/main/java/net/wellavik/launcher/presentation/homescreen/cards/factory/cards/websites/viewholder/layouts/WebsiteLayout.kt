/*
 * A closed set of three card layout variants, so a when over WebsiteLayout can cover every case
 * without an else branch.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

/**
 * Horizontal and Vertical carry two nullable image URLs; Legacy carries one.
 */
sealed class WebsiteLayout {
    // Horizontal design!
    data class Horizontal(val bigImageUrl: String?, val smallImageUrl: String?) : WebsiteLayout()

    // Vertical design!
    data class Vertical(val bigImageUrl: String?, val smallImageUrl: String?) : WebsiteLayout()

    // Legacy Website card design!
    data class Legacy(val imageUrl: String?) : WebsiteLayout()
}
