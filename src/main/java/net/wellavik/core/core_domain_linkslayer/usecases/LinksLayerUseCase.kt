package net.wellavik.core.core_domain_linkslayer.usecases

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface LinksLayerUseCase {
    /**
     * Like the repository call, but failures are reported as ErrorResponse.
     */
    fun execute(action: String): Single<Result<Boolean, ErrorResponse>>
}
