/*
 * Remote button pairing an optional title with an optional link URL.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common

data class RemoteButtonEntity(
    val title: String? = null,
    val url: String? = null
)
