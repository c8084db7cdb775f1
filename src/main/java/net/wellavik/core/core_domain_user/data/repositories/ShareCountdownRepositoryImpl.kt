/*
 * Fetches the share countdown from the remote data source and converts the result to
 * ShareCountdownEntity. No parameters are passed and nothing is cached.
 */
package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.data.datasources.RemoteShareCountdownDataSource
import net.wellavik.core.core_domain_user.domain.entities.sharecountdown.ShareCountdownEntity
import net.wellavik.core.core_domain_user.domain.repositories.ShareCountdownRepository

class ShareCountdownRepositoryImpl(
    private val remoteDataSource: RemoteShareCountdownDataSource
) : ShareCountdownRepository, Converter {
    override suspend fun getShareCountdown(): ShareCountdownEntity {
        // Nothing is caught here, so any failure from the data source or the conversion reaches
        // the caller.
        return remoteDataSource.getShareCountdown().convert(ShareCountdownEntity::class)
    }


}
