package net.wellavik.core.core_domain_linkslayer.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface LinksLayerRepository {
    /**
     * Emits whether the links layer should be shown for the given action.
     */
    fun shouldShowLinksLayer(action: String): Single<Result<Boolean, CustomError>>
}
