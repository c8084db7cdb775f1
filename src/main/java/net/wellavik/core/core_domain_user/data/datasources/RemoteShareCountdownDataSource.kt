/*
 * Declares a suspending fetch of the share countdown entity from a remote source.
 */
package net.wellavik.core.core_domain_user.data.datasources

import net.wellavik.core.core_domain_user.data.entities.sharecountdown.RemoteShareCountdownEntity

interface RemoteShareCountdownDataSource {
    suspend fun getShareCountdown(): RemoteShareCountdownEntity
}
