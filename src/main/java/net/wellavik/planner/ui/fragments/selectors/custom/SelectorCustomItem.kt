/*
 * Defines the two row kinds of the custom selector: Item, with a title and an optional drawable,
 * and Header, with only a title.
 */
package net.wellavik.planner.ui.fragments.selectors.custom

import android.graphics.drawable.Drawable
import java.io.Serializable

sealed class SelectorCustomItem: Serializable {
    data class Item(val title: String,
                    val imageDrawable: Drawable?
    ): SelectorCustomItem()
    data class Header(val title: String): SelectorCustomItem()
}
