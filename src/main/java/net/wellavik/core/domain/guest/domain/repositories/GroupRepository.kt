package net.wellavik.core.domain.guest.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity

/**
 * Access to guest groups by name or by id. Each call yields a Result with the group, a Boolean or
 * a CustomError.
 */
interface GroupRepository {
    /**
     * Adds a group of guests with the given name.
     */
    fun addGroup(name: String): Single<Result<GroupEntity, CustomError>>

    /**
     * Updates the group of guests with the specified information.
     */
    fun updateGroup(id: Int, nameGroup: String): Single<Result<GroupEntity, CustomError>>

    /**
     * Deletes a specific guest group.
     */
    fun deleteGroup(id: Int): Single<Result<Boolean, CustomError>>
}
