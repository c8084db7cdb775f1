/*
 * Saves text as a task's note and answers with the repository's Boolean or an ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface AddNoteUseCase {
    fun addNote(text: String, taskId: Int): Single<Result<Boolean, ErrorResponse>>
}
