/*
 * One deal in the deals card, with isChecked as mutable selection state.
 */
package net.wellavik.domain.homescreen.deals

data class DealItemEntity(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    var isChecked: Boolean = false
)
