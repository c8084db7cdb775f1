/*
 * Pairs the deal items with a single link for the deals layer.
 */
package net.wellavik.data.network.models.homescreen

data class MainDealsData(
    val items: List<MainDealsItems>,
    val link: MainLink
)
