package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common

/**
 *
 * Representation for a RemoteUrlEntity (url info) fetched from Remote
 *
 */
data class RemoteUrlEntity(
    val url: String?,
)
