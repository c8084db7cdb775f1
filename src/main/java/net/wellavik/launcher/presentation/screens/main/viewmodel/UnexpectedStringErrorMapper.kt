/*
 * Maps any throwable from a String-result stream to a Single that succeeds with
 * Failure(ErrorResponse.Unexpected), so the error becomes a value downstream.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Maps any throwable to an unexpected error failure.
 */
object UnexpectedStringErrorMapper : (Throwable) -> SingleSource<out Result<String, ErrorResponse>> {
    /**
     * Every throwable yields the same Unexpected wrapper around the original error.
     */
    override fun invoke(throwable: Throwable): SingleSource<out Result<String, ErrorResponse>> =
        Single.just<Result<String, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
}
