/*
 * Models a what's-new layer as a CardData subclass with nested carousel, item, link and button
 * classes; every property defaults to null, so readers must null-check each level.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.JsonElement

class WhatsNewLayerData(
    val title: String? = null,
    val subtitle: String? = null,
    val carousel: Carousel? = null,
    val button: Button? = null
) : CardData() {
    class Carousel(
        val title: String? = null,
        val items: List<CarouselItem>? = null
    )

    class CarouselItem(
        val name: String? = null,
        val layout: Int? = null,
        val thumbDesktop: String? = null,
        val thumbMobile: String? = null,
        val link: Link? = null
    ) {
        class Link(
            val title: String? = null,
            val url: String? = null,
            val trackingParams: JsonElement? = null
        )
    }

    class Button(
        val title: String? = null,
        val url: String? = null
    )
}
