/*
 * Describes one vendor; every property has a default, so VendorEntity() can be built with no
 * arguments.
 */
package net.wellavik.libs.core_domain_task.domain.entities

data class VendorEntity(
    val id: Int = 0,
    val name: String = "",
    val numOfReviews: Int = 0,
    val rate: Float = -1f,
    val location: String = "",
    val imageUrl: String = "",
    val url: String = ""
)
