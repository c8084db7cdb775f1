/*
 * Supplies the friend list by fetching remote friend records through the inbox data source and
 * mapping the emitted Result into domain FriendEntity objects. getAll chains fetchFriends with the
 * private FriendListMapper. The mapper returns failures unchanged and converts successful records
 * one by one.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteInboxDataSource
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity
import net.wellavik.core.core_domain_messages.domain.repositories.FriendRepository

class FriendRepositoryImpl(
    private val remoteDS: RemoteInboxDataSource
) : FriendRepository, Converter {

    /**
     * The mapper runs on the Result the Single emits. A Failure from the data source therefore
     * reaches the caller without change.
     */
    override fun getAll(): Single<Result<List<FriendEntity>, CustomError>> {
        return remoteDS
            .fetchFriends()
            .map(FriendListMapper())
    }

    /**
     * Written as a function type so that an instance can be passed directly to map.
     */
    private inner class FriendListMapper : (Result<List<RemoteFriendEntity>, CustomError>) -> Result<List<FriendEntity>, CustomError> {
        override fun invoke(
            result: Result<List<RemoteFriendEntity>, CustomError>
        ): Result<List<FriendEntity>, CustomError> {
            // A Failure is returned as it is and keeps its CustomError, because there is no list
            // to convert.
            return when (result) {
                is Failure -> result
                is Success -> {
                    val updatedList = ArrayList<FriendEntity>()

                    result.value.forEach { item ->
                        // Entries that fail to convert are skipped
                        try {
                            updatedList.add(item.convert(FriendEntity::class))
                        } catch (ignore: Exception) {
                        }
                    }
                    // Always Success, even when entries were dropped. For example, 3 remote
                    // records with 1 bad one give a list of 2, and 3 bad ones give an empty list.
                    Success(updatedList)
                }
            }
        }
    }
}
