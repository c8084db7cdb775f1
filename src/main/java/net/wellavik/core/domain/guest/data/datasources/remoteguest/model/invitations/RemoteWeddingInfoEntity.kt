/*
 * Wedding details inside an invitation: couple names, date, location, vendor id and the nullable
 * website record.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

data class RemoteWeddingInfoEntity(
    val userName: String? = null,
    val partnerName: String? = null,
    val date: Long? = null,
    val location: String? = null,
    val vendorId: String? = null,
    val website: RemoteWeddingWebsiteEntity? = null
)
