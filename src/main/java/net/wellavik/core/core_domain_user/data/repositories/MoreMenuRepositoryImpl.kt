package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.data.datasources.RemoteMoreMenuDataSource
import net.wellavik.core.core_domain_user.domain.entities.moremenu.MoreMenuEntity
import net.wellavik.core.core_domain_user.domain.repositories.MoreMenuRepository

class MoreMenuRepositoryImpl(
    private val remoteDataSource: RemoteMoreMenuDataSource,
) : MoreMenuRepository, Converter {

    /**
     * nativeHomeScreen goes straight to the data source. This class keeps no cache of its own and maps
     * each result to MoreMenuEntity.
     */
    override suspend fun getMoreMenu(nativeHomeScreen: Boolean): MoreMenuEntity {
        return remoteDataSource.getMoreMenu(nativeHomeScreen).convert(MoreMenuEntity::class)
    }
}
