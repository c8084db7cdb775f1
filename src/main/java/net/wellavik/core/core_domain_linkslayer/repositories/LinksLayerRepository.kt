package net.wellavik.core.core_domain_linkslayer.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface LinksLayerRepository {
    /**
     * Reports the links layer of the given action as shown (completed) to the server.
     */
    fun reportLinksLayerShowed(action: String): Single<Result<Boolean, CustomError>>
}
