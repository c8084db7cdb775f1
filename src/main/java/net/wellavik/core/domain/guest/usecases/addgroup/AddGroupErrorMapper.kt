/*
 * Fallback for the add group stream: when the repository Single fails, it is replaced by a failed
 * result, so later code sees a value rather than an error.
 */
package net.wellavik.core.domain.guest.usecases.addgroup

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity

/** Turns a stream error into a failed result. */
internal object AddGroupErrorMapper : (Throwable) -> SingleSource<out Result<GroupEntity, CustomError>> {
    /**
     * Every throwable type becomes Unexpected.
     */
    override fun invoke(error: Throwable): SingleSource<out Result<GroupEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
