/*
 * Recovers a failed vendor search stream by emitting a Failure that wraps the thrown error as
 * Unexpected, so the use case maps it like any repository failure.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity

object SearchVendorUnexpectedErrorMapper: Function1<Throwable, SingleSource<Result<SearchVendorResponseEntity, CustomError>>> {
    override fun invoke(throwable: Throwable): SingleSource<Result<SearchVendorResponseEntity, CustomError>> {
        // Single.just emits this Failure once, and the stream then ends successfully.
        return Single.just(Failure(Unexpected(cause = throwable)))
    }
}
