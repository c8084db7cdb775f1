/*
 * Contract for adding postponed tasks; emits one Result holding a Boolean or an ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.addpostponedtasks

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface AddPostponedTasksUseCase {
    operator fun invoke(): Single<Result<Boolean, ErrorResponse>>
}
