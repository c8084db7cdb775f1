/*
 * Pairs a title with a price kept as text; both default to empty.
 */
package net.wellavik.libs.core_domain_task.domain.entities

data class TitlePriceEntity(
    val title: String = "",
    val price: String = ""
)
