/*
 * Contract for uploading a file as an attachment to a conversation. It returns an Observable
 * rather than a Single, so an implementation may emit more than one Progression result before
 * finishing. Failures arrive as CustomError values.
 */
package net.wellavik.core.core_domain_messages.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Observable
import java.io.File
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity

interface AttachmentRepository {

    fun uploadAttachment(
        conversationId: Int,
        file: File
    ): Observable<Result<Progression<AttachmentEntity>, CustomError>>

}
