/*
 * Holds one section of favourites with a title, a count, a link button and entries; entries keep
 * their own mutable fields for section and button details.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.model

import androidx.annotation.Keep

import net.wellavik.launcher.models.Link

@Keep
class FavouriteGroup(
    val sectionTitle: String?,
    val totalItems: Int?,
    val button: Link?,
    val items: List<Favourite>?
) {

    /**
     * Passes when the title has a non-blank character and a button exists; null or empty items
     * still pass.
     */
    fun isValidResponse(): Boolean {
        return !sectionTitle.isNullOrBlank() && button != null
    }

    @Keep
    class Favourite(
        val title: String? = null,
        val description: String? = null,
        val url: String? = null,
        val image: String? = null,
        val icon: String? = null,
        val booked: Boolean? = null,
        var sectionTitle: String? = null,
        var sectionNumber: Int? = null,
        var buttonTitle: String? = null,
        var buttonUrl: String? = null
    )
}
