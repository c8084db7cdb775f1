/*
 * Implements the guest repository on top of the remote guest data source and converts between
 * domain and remote types in both directions. Calls that take a structured input convert it first;
 * a failure there becomes a BadRequest wrapped in an already-completed Single. Responses are
 * mapped only on Success, where a conversion exception becomes an Unexpected failure, while a
 * Failure passes through. Calls that act on id lists forward the ids straight to the data source
 * and return its Boolean result unchanged.
 */
package net.wellavik.core.domain.guest.data.repositories

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteImportGuestInput
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity
import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.ImportGuestInput
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class GuestRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GuestRepository, Converter {

    override fun getGuestHome(): Single<Result<GuestHomeEntity, CustomError>> {
        // Unlike getPendingGuest, the whole result is handed to convert with no Failure/Success
        // split and no try, so an exception from convert reaches the Single's error channel
        // instead of becoming a Failure.
        return remoteGuestDS.getHome().map { requestCheck ->
            requestCheck.convert(GuestHomeEntity::class)
        }
    }

    override fun getPendingGuest(): Single<Result<PendingGuestEntity, CustomError>> {
        return remoteGuestDS.getPendingGuests().map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    Success(result.value.convert(PendingGuestEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }
    }

    override fun getNewGuestForm(guestId: Int?): Single<Result<NewGuestFormEntity, CustomError>> {
        // Same direct conversion as getGuestHome; guestId is forwarded as given, including null.
        return remoteGuestDS.getNewGuestForm(guestId).map { requestCheck ->
            requestCheck.convert(NewGuestFormEntity::class)
        }
    }

    override fun createGuest(input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>> {
        return try {
            // Input conversion errors are reported as BadRequest, while errors converting the
            // response become Unexpected, so callers can tell which side failed.
            val inputCreate = input.convert(RemoteGuestInfoInput::class) as RemoteGuestInfoInput
            // Event data is filled in after the general conversion, serialised from
            // input.eventList through convertToJsonRaw.
            inputCreate.eventsInfo = input.eventList.convertToJsonRaw
            remoteGuestDS.addGuest(inputCreate).map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        Success(result.value.convert(GuestInfoEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }
        } catch (e: Exception) {
            // Covers exceptions from the input conversion, the event serialisation and the
            // addGuest call itself, since all of them run before a Single is returned.
            Single.just<Result<GuestInfoEntity, CustomError>>(Failure(BadRequest(cause = e)))
        }
    }

    override fun updateGuest(guestId: Int, input: GuestInfoInput): Single<Result<GuestInfoEntity, CustomError>> {
        return try {
            val inputUpdate = input.convert(RemoteGuestInfoInput::class) as RemoteGuestInfoInput
            // Assigned after convert, so this serialised list is what is sent, whatever convert
            // left in eventsInfo.
            inputUpdate.eventsInfo = input.eventList.convertToJsonRaw
            remoteGuestDS.editGuest(guestId, inputUpdate).map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        Success(result.value.convert(GuestInfoEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }
        } catch (e: Exception) {
            Single.just<Result<GuestInfoEntity, CustomError>>(Failure(BadRequest(cause = e)))
        }
    }

    override fun deleteGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        return remoteGuestDS.deleteGuests(guestIdList)
    }

    override fun assignGuestsToTable(guestIdList: List<Int>, tableId: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // The data source takes eventId before tableId, the reverse of this method's parameters,
        // so the two must stay swapped here when either signature changes.
        return remoteGuestDS.assignGuestsToTable(guestIdList, eventId, tableId)
    }

    override fun moveGuestsToGroup(guestIdList: List<Int>, groupId: Int): Single<Result<Boolean, CustomError>> {
        // The data source takes groupId first, ahead of the id list.
        return remoteGuestDS.moveGuestsToGroup(groupId, guestIdList)
    }

    override fun importGuests(input: ImportGuestInput): Single<Result<Boolean, CustomError>> {
        // There is no try here, so a conversion exception is thrown straight from importGuests to
        // the caller and does not become a Failure.
        val inputImport = input.convert(RemoteImportGuestInput::class) as RemoteImportGuestInput
        return remoteGuestDS.importGuests(inputImport)
    }

    override fun unlinkRelatedGuests(relatedGuestIdList: List<Int>, guestId: Int): Single<Result<Boolean, CustomError>> {
        return remoteGuestDS.unlinkRelatedGuests(relatedGuestIdList, guestId)
    }

    override fun assignGuestsToList(guestIdList: List<Int>, listId: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // As with tables, eventId goes ahead of listId in the data source call.
        return remoteGuestDS.assignGuestsToList(guestIdList, eventId, listId)
    }

    override fun assignGuestsToMenu(guestIdList: List<Int>, menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>> {
        // eventId goes ahead of menuId, mirroring assignGuestsToList.
        return remoteGuestDS.assignGuestsToMenu(guestIdList, eventId, menuId)
    }

    override fun searchGuests(term: String): Single<Result<List<GuestEntity>, CustomError>> {
        return remoteGuestDS.searchGuests(term).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    // One guest that fails to convert makes the whole search a Failure, with no
                    // partial list; an empty result gives Success of an empty list.
                    val list = result.value.map { guest -> guest.convert(GuestEntity::class) as GuestEntity }
                    Success(list)
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }
    }

    override fun ignoreGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        return remoteGuestDS.ignoreGuests(guestIdList)
    }

    override fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        return remoteGuestDS.confirmGuests(guestIdList)
    }
}
