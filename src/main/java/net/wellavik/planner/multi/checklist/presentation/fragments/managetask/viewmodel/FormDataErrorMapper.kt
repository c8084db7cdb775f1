/*
 * Converts any Throwable raised while loading the task form into a value, so the stream ends with
 * a Failure instead of an error.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskForm

internal object FormDataErrorMapper : (Throwable) -> SingleSource<Result<ManageTaskForm, ErrorResponse>> {
    /**
     * Every cause, whatever it is, becomes FormDataNotFound wrapping the original Throwable.
     */
    override fun invoke(error: Throwable): Single<Result<ManageTaskForm, ErrorResponse>> =
        Single.just(Failure(GetNewTaskFormDataError.FormDataNotFound(error)))
}
