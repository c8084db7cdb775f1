/*
 * Turns group add, edit and delete requests into calls on the remote guest data source. The values
 * that add and edit emit are converted to GroupEntity through Converter. Delete returns the data
 * source's Boolean result unchanged.
 */
package net.wellavik.core.domain.guest.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository

internal class GroupRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GroupRepository, Converter {

    override fun addGroup(name: String): Single<Result<GroupEntity, CustomError>> =
        remoteGuestDS.addGroup(name)
            .map {
                // The whole emitted value, success or failure alike, is handed to convert with
                // GroupEntity as the target; there is no when branch here to separate the two
                // cases.
                it.convert(GroupEntity::class)
            }

    override fun updateGroup(groupId: Int, name: String): Single<Result<GroupEntity, CustomError>> =
        remoteGuestDS.editGroup(groupId, name).map {
            it.convert(GroupEntity::class)
        }

    override fun deleteGroup(groupId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.removeGroup(groupId)

}
