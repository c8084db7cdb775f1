/*
 * Contract for adding event settings; calling it yields an Int or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface AddEventSettingUseCase {
    operator fun invoke(title: String, isPublished: Boolean, listsEnabled: Boolean): Single<Result<Int, ErrorResponse>>
}
