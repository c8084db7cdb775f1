/*
 * Loads vendor categories from the search repository and converts each entity to the requested
 * type. Both stream errors and failed results end up as one NotFound error.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_vendor.domain.repositories.VendorSearchRepository

class GetVendorCategoriesUseCaseImpl(private val repository: VendorSearchRepository):
    GetVendorCategoriesUseCase, Converter {

    override fun <T: Any> getVendorCategories(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        // The mapper turns a thrown stream error into a Failure, so the map below receives every
        // outcome as a Result.
        return repository.getVendorCategories()
            .onErrorResumeNext(VendorCategoriesUnexpectedErrorMapper)
            .map {
                when (it) {
                    is Failure -> Failure(it.error.toError())
                    is Success -> {
                        try {
                            // If any single entity fails to convert, the whole list is dropped and
                            // NotFound wraps that exception. An empty list yields an empty
                            // Success.
                            Success(it.value.map { vendorCategoryEntity -> vendorCategoryEntity.convert(type) })
                        } catch (exception: Exception) {
                            Failure(GetVendorCategoriesError.NotFound(exception))
                        }
                    }
                }
            }
    }

    /**
     * Every repository error becomes NotFound with the original as its cause, including the
     * Unexpected error produced by the mapper.
     */
    private fun CustomError.toError(): ErrorResponse = GetVendorCategoriesError.NotFound(this)
}
