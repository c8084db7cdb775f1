/*
 * Turns the upload stream from the remote inbox data source into domain results. Failures pass
 * through unchanged, and each successful emission becomes a Progression of an AttachmentEntity.
 * Progress and payload are read from the same emission, so one stream reports both the upload
 * percentage and, when it is present, the uploaded attachment.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Observable
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteInboxDataSource
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.repositories.AttachmentRepository
import java.io.File

/**
 * This class contain the methods that prepare the data from the Data Layer to be sent to the Domain Layer related to AttachmentRepository.
 */
internal class AttachmentRepositoryImpl(private val remoteDataSource: RemoteInboxDataSource) : AttachmentRepository, Converter {

    override fun uploadAttachment(id: Int, file: File): Observable<Result<Progression<AttachmentEntity>, CustomError>> =
        remoteDataSource.uploadAttachment(id, file).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    val progress = result.value.percent
                    val payload = result.value.result
                    // Conversion runs only when a payload is present. An emission that carries
                    // only progress yields a Progression whose entity is null.
                    val domainEntity = payload?.let { it.convert(AttachmentEntity::class) }
                    Success(Progression(progress, domainEntity))
                } catch (e: Exception) {
                    // Catching here turns a conversion exception into an Unexpected failure item.
                    // Without it, the exception would end the Observable with an error, and later
                    // progress emissions would be lost.
                    Failure(Unexpected(cause = e))
                }
            }
        }
}
