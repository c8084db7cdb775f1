/*
 * Implements GetGroupListUseCase over a GroupRepository, mixing in Converter.
 */
package net.wellavik.core.domain.guest.usecases.getgrouplist

import com.bravatec.android.lib.base.interfaces.Converter

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository

class GetGroupListInteractor(
    private val guestGroupRepository: GroupRepository
): GetGroupListUseCase, Converter {

}
