/*
 * Declares a contract for binding cards into home-screen RecyclerView holders, editing the card
 * list, opening URLs and recording custom events.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.PreloadedCards

@Suppress("UNUSED")
interface CardFactory {

    fun bindViewHolder(holder: RecyclerView.ViewHolder)
    fun clearCards()
    fun refreshCards()
    fun removeCardAt(index: Int)
    var preloadedCards: PreloadedCards?
    fun launchUrlWithSession(url: String, webTitle: String? = null)
    fun launchUrl(url: String, webTitle: String? = null)
    fun trackCustomEvent(event: String, key: String? = null, data: String? = null)

}
