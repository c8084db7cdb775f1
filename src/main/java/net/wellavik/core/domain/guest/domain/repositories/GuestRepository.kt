package net.wellavik.core.domain.guest.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity
import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.ImportGuestInput

/**
 * Guest creation, editing and bulk operations. The bulk methods take a list of guest ids under the
 * singular name guestId. searchGuests takes a search term; the list ids here are Ints.
 * assignGuestsToList, assignGuestsToMenu and assignGuestsToTable also need the event id.
 */
interface GuestRepository {
    /**
     * Retrieves home screen data.
     */
    fun getGuestHome(): Single<Result<GuestHomeEntity, CustomError>>

    /**
     * Get pending guest.
     */
    fun getPendingGuest(): Single<Result<PendingGuestEntity, CustomError>>

    /**
     * Searches guests.
     */
    fun searchGuests(term: String): Single<Result<List<GuestEntity>, CustomError>>

    /**
     * Move guests to the specified group.
     */
    fun moveGuestsToGroup(guestId: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Creates a new guest.
     */
    fun createGuest(guest: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>>

    /**
     * Imports guests from the specified data.
     */
    fun importGuests(data: ImportGuestInput): Single<Result<Boolean, CustomError>>

    /**
     * Updates guest information.
     */
    fun updateGuest(id: Int, guest: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>>

    /**
     * Confirms guests.
     */
    fun confirmGuests(guestId: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * Assigns the specified guests to a list of an event.
     */
    fun assignGuestsToList(guestId: List<Int>, listId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Assigns the specified guests to a menu of an event.
     */
    fun assignGuestsToMenu(guestId: List<Int>, menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Assigns the specified guests to a table of an event.
     */
    fun assignGuestsToTable(guestId: List<Int>, tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Ignore guests.
     */
    fun ignoreGuests(guestId: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * Delete Guests.
     */
    fun deleteGuests(guestId: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * Gets the form to create a new guest.
     */
    fun getNewGuestForm(guestId: Int?): Single<Result<NewGuestFormEntity, CustomError>>
    /**
     * Unlinks the given related guests from the guest they belong to. The result is a Boolean
     * inside the Result, as for the other bulk calls.
     */
    fun unlinkRelatedGuests(relatedGuestIdList: List<Int>, guestId: Int): Single<Result<Boolean, CustomError>>

}
