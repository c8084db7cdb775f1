/*
 * Contract for reporting that the links layer was shown, yielding true or a CustomError.
 */
package net.wellavik.core.core_domain_linkslayer.data.datasources.remote

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface LinksRemoteDataSource {
	fun reportLinksLayerShowed(action: String): Single<Result<Boolean, CustomError>>
}
