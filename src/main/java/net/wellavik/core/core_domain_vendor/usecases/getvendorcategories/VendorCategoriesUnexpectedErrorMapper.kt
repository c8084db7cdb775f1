/*
 * Recovers a failed vendor category stream by emitting a Failure that wraps the thrown error as
 * Unexpected, so subscribers receive a Result instead of an error signal.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.core_domain_vendor.domain.entities.VendorCategoryEntity

object VendorCategoriesUnexpectedErrorMapper: Function1<Throwable, SingleSource<Result<List<VendorCategoryEntity>, CustomError>>> {
    override fun invoke(throwable: Throwable): SingleSource<Result<List<VendorCategoryEntity>, CustomError>> {
        // Single.just emits this Failure once, and the stream then ends successfully.
        return Single.just(Failure(Unexpected(cause = throwable)))
    }
}
