/*
 * Maps a CustomError for the status-change use cases: NoInternet stays NoInternet, and anything
 * else, such as Unexpected, becomes NotChanged wrapping it.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet

fun CustomError.toErrorResponse(): ErrorResponse =
    when (this) {
        is NoInternet -> ErrorResponse.NoInternet(cause = this)
        else -> ChangeStatusError.NotChanged(cause = this)
    }
