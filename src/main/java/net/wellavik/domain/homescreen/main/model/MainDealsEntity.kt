/*
 * Groups network-model deal items with a required view-all title and URL.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.data.network.models.homescreen.MainDealsItems

data class MainDealsEntity(
    val deals: List<MainDealsItems>,
    val viewAllTitle: String,
    val viewAllUrl: String
)
