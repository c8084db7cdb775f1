/*
 * Fetches the concierge chat through the remote chat data source, unpacking ConciergeStatusInput
 * into type, item id and url, and converts the successful payload into a ChatEntity. A failure
 * keeps its original error, and an exception thrown during conversion becomes an Unexpected
 * failure carrying that exception as its cause.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteChatDataSource
import net.wellavik.core.core_domain_messages.domain.entities.ChatEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConciergeStatusInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConciergeStatusRepository

/**
 * This class contain the methods that prepare the data from the Data Layer to be sent to the Domain Layer related to ConciergeStatusRepository.
 */
internal class ConciergeStatusRepositoryImpl(private val remoteDataSource: RemoteChatDataSource) : ConciergeStatusRepository, Converter {

    override fun fetchChat(input: ConciergeStatusInput): Single<Result<ChatEntity, CustomError>> =
        remoteDataSource.fetchChat(input.type, input.itemId, input.url).map { result ->
            when (result) {
                is Failure -> Failure(result.error)
                is Success -> try {
                    Success(result.value.convert(ChatEntity::class))
                } catch (e: Exception) {
                    // Keeping the exception inside the Result means the Single still succeeds,
                    // delivering a Failure instead of signalling an error.
                    Failure(Unexpected(cause = e))
                }
            }
        }
}
