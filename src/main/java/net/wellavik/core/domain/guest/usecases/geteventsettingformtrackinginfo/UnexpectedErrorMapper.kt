package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.t
import io.reactivex.x

// Turns any stream error into an unexpected failure result.
object UnexpectedErrorMapper : (Throwable) -> x<out Result<JsonElement, CustomError>> {
    /**
     * Keeps the original throwable inside Unexpected, so mapError later wraps it without losing
     * the cause.
     */
    override fun invoke(error: Throwable): x<out Result<JsonElement, CustomError>> =
            t.j(Failure(Unexpected(throwable = error)))
}
