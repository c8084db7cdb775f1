/*
 * Contract for uploading a file to a conversation, emitting progress updates whose result is
 * converted to a caller-chosen type.
 */
package net.wellavik.core.core_domain_messages.usecases.uploadattachment

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Observable
import java.io.File
import kotlin.reflect.KClass

interface AttachmentUploadUseCase {
    /**
     * The returned Observable can emit several items, one per progress update, each as a Result.
     */
    fun <T : Any> uploadAttachment(
        conversationId: Int,
        attachment: File,
        type: KClass<T>
    ): Observable<Result<Progression<T>, ErrorResponse>>
}
