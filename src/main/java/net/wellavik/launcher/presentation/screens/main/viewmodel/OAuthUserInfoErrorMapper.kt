/*
 * Turns any error from a UserInfo stream into a Single that succeeds with a Failure, so the chain
 * carries on with a Result instead of ending in onError.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

/**
 * Maps any throwable to an unexpected error failure.
 */
object OAuthUserInfoErrorMapper : (Throwable) -> SingleSource<out Result<UserInfo, ErrorResponse>> {
    /**
     * The throwable is wrapped as it is in ErrorResponse.Unexpected.
     */
    override fun invoke(throwable: Throwable): SingleSource<out Result<UserInfo, ErrorResponse>> =
        Single.just<Result<UserInfo, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
}
