/*
 * Models a what's new layer in which every field is nullable: a title, a subtitle, one optional
 * section of items, and an optional link. Each item may carry an orientation, a label, an icon and
 * an action whose payload stays raw JSON.
 */
package net.wellavik.domain.homescreen.whatsnewlayer

import com.google.gson.JsonElement

class WhatsNewLayer (
    val title: String?,
    val subtitle: String?,
    val section: Section?,
    val link: Link? ) {

    class Section (
        val title: String?,
        val items: List<Item>? ) {
    }

    class Link (
        val label: String?,
        val url: String?
    )

    /**
     * All item fields default to null, so callers can pass only the ones they have.
     */
    class Item (
        val name: String? = null,
        val link: Orientation? = null,
        val label: String? = null,
        val icon: String? = null,
        val action: Action? = null
    ) {
        enum class Orientation(val value : Int) {
            VERTICAL(1),
            HORIZONTAL(2)
        }

        class Action (
        val label: String?,
        val url: String?,
        val payload: JsonElement?
        )
    }
}
