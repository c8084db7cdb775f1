/*
 * Vendor as sent remotely: id, name, review count, rate, location, image and page URLs, each
 * possibly null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

data class RemoteVendorEntity(
    val id: Int?,
    val name: String?,
    val numOfReviews: Int?,
    val rate: Float?,
    val location: String?,
    val imageUrl: String?,
    val url: String?
)
