/*
 * Sealed model of the rows an account list can show; each kind carries its display data and, for
 * the clickable kinds, a click callback.
 */
package net.wellavik.planner.multi.home.presentation.adapters.myaccount.model

import android.graphics.drawable.Drawable

sealed class MyAccountItem {
    class TextItem(val text: String) : MyAccountItem()

    class LinkItem(val text: String, val onClick: () -> Unit) : MyAccountItem()

    class IconActionItem(
        val text: String,
        val icon: Drawable?,
        val onClick: () -> Unit,
        val enabled: Boolean = false
    ) : MyAccountItem()

    /**
     * imageUrl is the only mutable field here, so it can be changed on an existing item without
     * building a new one.
     */
    class UserItem(val userName: String, val color: Int?, var imageUrl: String?) : MyAccountItem()
}
