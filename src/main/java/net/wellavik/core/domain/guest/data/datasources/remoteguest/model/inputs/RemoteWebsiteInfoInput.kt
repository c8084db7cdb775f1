/*
 * Website creation request built from WebsiteInfoInput; every field is non-null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

data class RemoteWebsiteInfoInput(
    val userName: String,
    val partnerName: String,
    val weddingDate: Long,
    val path: String
)
