/*
 * Repository that forwards links-layer reports straight to the remote data source and returns its
 * Result unchanged, adding no caching or error mapping of its own.
 */
package net.wellavik.core.core_domain_linkslayer.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_linkslayer.data.datasources.remote.LinksRemoteDataSource
import net.wellavik.core.core_domain_linkslayer.repositories.LinksLayerRepository

class LinksRepositoryImpl(
	private val remoteDS: LinksRemoteDataSource
) : LinksLayerRepository {

	override fun reportLinksLayerShowed(action: String): Single<Result<Boolean, CustomError>> {
		return remoteDS.reportLinksLayerShowed(action)
	}
}
