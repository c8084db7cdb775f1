/*
 * Declares no members, so it only serves as a type marker.
 */
package net.wellavik.core.domain.guest.usecases.getgrouplist

interface GetGroupListUseCase
