/*
 * Position-based access to favourites, where getFavourite may return null, alongside getCount,
 * refresh, message and cleared hooks.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup

interface FavouritesView {
    fun getFavourite(position: Int): FavouriteGroup.Favourite?
    fun getCount(): Int

    fun refresh()
    fun showMessage(message: String?)
    fun onCleared()
}
