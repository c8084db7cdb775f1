/*
 * Immutable deals response data: a titled header with description and link, plus a deal item list
 * that defaults to empty.
 */
package net.wellavik.core.core_domain_deal.domain.entities

import com.bravatec.android.lib.base.classes.Link

data class DealsResponseEntity(
    val title: String = "",
    val description: String = "",
    val link: Link = Link(),
    val deals: List<Item> = emptyList(),
){
    data class Item(
        val dealId: Int,
        val name: String,
        val title: String,
        val description: String,
        val imageUrl: String,
    )
}
