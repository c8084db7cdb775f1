/*
 * Adapts a remote guest data source to the guest-event and invitation repository interfaces,
 * turning its results into domain entities. Each method makes one call on RemoteGuestDataSource
 * and then either returns that Single unchanged or maps the Result it emits. The conversion is
 * done in one of two ways. Some methods hand the whole Result to the Converter's convert. Others
 * convert only the Success payload inside a try, pass Failure through untouched, and turn a thrown
 * exception into Failure(Unexpected). The two invitation input methods convert the domain input
 * before any call and report a conversion throw as Failure(BadRequest). The class holds no state
 * beyond the injected data source.
 */
package net.wellavik.core.domain.guest.data.repositories

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import com.google.gson.JsonElement
import io.reactivex.Single
import java.io.File
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository

/**
 * Implementing Converter is what makes the convert calls available here, whether they are applied
 * to a Result, a payload value, a list item or an input.
 */
class RemoteGuestRepository(
    private val remoteGuestDataSource: RemoteGuestDataSource
) : GuestEventRepository, InvitationRepository, Converter {

    /**
     * The whole Result is converted in one call with no try around it, so how a conversion problem
     * shows up is decided by Converter, not by this class.
     */
    override fun getEventDetail(eventId: Int): Single<Result<EventDetailEntity, CustomError>> =
        remoteGuestDataSource.getEvent(eventId)
            .map { result ->
                result.convert(EventDetailEntity::class)
            }

    override fun getHomeAnalytics(): Single<Result<EventAnalyticsEntity, CustomError>> =
        remoteGuestDataSource.getHomeAnalytics()
            .map { result ->
                result.convert(EventAnalyticsEntity::class)
            }

    override fun getAnalytics(eventId: Int): Single<Result<EventAnalyticsEntity, CustomError>> =
        remoteGuestDataSource.getEventAnalytics(eventId)
            .map { result ->
                result.convert(EventAnalyticsEntity::class)
            }

    override fun getEventForm(eventId: Int): Single<Result<EventFormEntity, CustomError>> =
        remoteGuestDataSource.getEventForm(eventId)
            .map { result ->
                result.convert(EventFormEntity::class)
            }

    override fun getGuestsNotAdded(eventId: Int): Single<Result<EventGuestsNotAddedEntity, CustomError>> =
        remoteGuestDataSource.getGuestNotAdded(eventId)
            .map { result ->
                // Conversion failures are reported as an Unexpected error instead of breaking the stream
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // Only the payload is converted. If convert throws, the Single still emits
                        // normally, carrying Failure(Unexpected(e)), so subscribers see an error
                        // value and their onError is never reached.
                        Success(result.value.convert(EventGuestsNotAddedEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }

    /**
     * This is a pass-through with no mapping. The data source takes the guest id list first and
     * the event id second, the reverse of this method's parameters, so keep that order if either
     * signature changes.
     */
    override fun addGuests(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.assignGuestsToEvent(guestIdList, eventId)

    /**
     * The arguments are swapped on purpose: removeEventMenu takes eventId before menuId.
     */
    override fun deleteMenuItem(menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeEventMenu(eventId, menuId)

    override fun getLists(eventId: Int): Single<Result<List<ListEntity>, CustomError>> =
        remoteGuestDataSource.getEventLists(eventId)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // Items are converted one by one, and the first one that throws turns the
                        // whole list into Failure(Unexpected). For example, an empty list yields
                        // Success of an empty list, and three items where the second throws yield
                        // no partial list.
                        Success(result.value.map { item -> item.convert(ListEntity::class) })
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }

    /**
     * editEventList receives eventId before listId, unlike this method's parameter order.
     */
    override fun updateList(
        listId: Int,
        eventId: Int,
        name: String
    ): Single<Result<ListEntity, CustomError>> =
        remoteGuestDataSource.editEventList(eventId, listId, name)
            .map { result ->
                result.convert(ListEntity::class)
            }

    /**
     * removeEventList takes listId first and eventId second, the reverse of this method's
     * parameters.
     */
    override fun removeList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeEventList(listId, eventId)

    override fun createList(eventId: Int, name: String): Single<Result<ListEntity, CustomError>> =
        remoteGuestDataSource.addEventList(eventId, name)
            .map { result ->
                result.convert(ListEntity::class)
            }

    /**
     * The payload stays untyped JSON, so callers must read the fields themselves.
     */
    override fun getTrackingData(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDataSource.getTrackingData()
            .map { result ->
                result.convert(JsonElement::class)
            }

    /**
     * The arguments are forwarded in the same order and the Boolean result is returned without
     * conversion.
     */
    override fun updateGuestStatus(
        eventId: Int,
        guestIdList: List<Int>,
        statusId: Int
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.updateGuestStatus(eventId, guestIdList, statusId)

    /**
     * The form data is kept as a raw JsonElement instead of a domain entity, as in getTrackingData.
     */
    override fun getEventFormData(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDataSource.getEventFormData()
            .map { result ->
                result.convert(JsonElement::class)
            }

    /**
     * This is a pass-through, so the Boolean comes straight from removeEvent.
     */
    override fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeEvent(eventId)

    override fun unassignGuests(
        eventId: Int,
        guestIdList: List<Int>
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeGuestsFromEvent(eventId, guestIdList)

    /**
     * The Int result is returned as the data source emits it. No conversion step runs, so nothing
     * here can produce Failure(Unexpected).
     */
    override fun addEventSetting(
        title: String,
        displayGuestData: Boolean,
        displayTableConfiguration: Boolean
    ): Single<Result<Int, CustomError>> =
        remoteGuestDataSource.addEventSet(title, displayGuestData, displayTableConfiguration)

    /**
     * All four values are forwarded in the same order, and the Boolean result passes through
     * unchanged.
     */
    override fun updateEventSetting(
        eventId: Int,
        title: String,
        displayGuestData: Boolean,
        displayTableConfiguration: Boolean
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.editEventSet(
            eventId,
            title,
            displayGuestData,
            displayTableConfiguration
        )

    override fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>> =
        remoteGuestDataSource.getEventTables(eventId)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // This follows the same all-or-nothing rule as getLists: one table that
                        // fails to convert fails the whole list.
                        Success(result.value.map { item -> item.convert(TableEntity::class) })
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }

    /**
     * tableId may be null and is forwarded as is; what a null id fetches is left to getEventTable.
     */
    override fun getTableDetails(
        tableId: Int?,
        eventId: Int
    ): Single<Result<TableResponseEntity, CustomError>> =
        remoteGuestDataSource.getEventTable(tableId, eventId)
            .map { result ->
                result.convert(TableResponseEntity::class)
            }

    /**
     * addEventTable takes type before name, the reverse of this method's parameters. Since both
     * are Strings, swapping them here would compile and silently send the name as the type.
     */
    override fun createTable(
        eventId: Int,
        name: String,
        type: String,
        tableMenus: Int,
        menuId: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDataSource.addEventTable(eventId, type, name, tableMenus, menuId)
            .map { result ->
                result.convert(TableEntity::class)
            }

    override fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>> =
        remoteGuestDataSource.getEventMenus(eventId)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // The menu list uses the same per-item conversion, where any single throw
                        // becomes Failure(Unexpected) for the whole list.
                        Success(result.value.map { item -> item.convert(MenuItemEntity::class) })
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }

    /**
     * Type again precedes name in the data source call, and menuId may be null and is passed
     * through unchanged.
     */
    override fun updateTable(
        tableId: Int,
        eventId: Int,
        name: String,
        type: String,
        tableMenus: Int,
        menuId: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDataSource.editEventTable(tableId, eventId, type, name, tableMenus, menuId)
            .map { result ->
                result.convert(TableEntity::class)
            }

    /**
     * removeEventTable takes eventId first, the reverse of this method's parameters.
     */
    override fun deleteTable(
        tableId: Int,
        eventId: Int
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeEventTable(eventId, tableId)

    /**
     * The created menu item is converted through the whole-Result convert, like createList and
     * createTable.
     */
    override fun createMenuItem(
        eventId: Int,
        title: String
    ): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDataSource.addEventMenu(eventId, title)
            .map { result ->
                result.convert(MenuItemEntity::class)
            }

    /**
     * editEventMenu receives eventId before menuId, the reverse of this method's parameters.
     */
    override fun updateMenuItem(
        menuId: Int,
        eventId: Int,
        title: String
    ): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDataSource.editEventMenu(eventId, menuId, title)
            .map { result ->
                result.convert(MenuItemEntity::class)
            }

    override fun getInvitationInfo(): Single<Result<InvitationInfoEntity, CustomError>> {
        return remoteGuestDataSource.getInvitationInfo().map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        // The payload is converted inside a try, so a conversion throw becomes
                        // Failure(Unexpected) instead of an error on the stream.
                        Success(result.value.convert(InvitationInfoEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }
        }
    }

    /**
     * The try guards only the input conversion, which runs eagerly when this method is called,
     * before anything subscribes. A throw there is returned as an already-built Single carrying
     * Failure(BadRequest), while failures of the request itself come through the data source's
     * Single.
     */
    override fun updateInvitationInfo(input: InvitationInfoInput): Single<Result<Boolean, CustomError>> = try {
        remoteGuestDataSource.updateInvitationInfo(input.convert(RemoteInvitationInfoInput::class))
    } catch (exception: Exception) {
        Single.just(Failure(BadRequest(cause = exception)))
    }

    /**
     * The same eager conversion is used here, so a bad message input never reaches
     * sendInvitationMessage and is reported as BadRequest.
     */
    override fun sendInvitationMessage(input: InvitationMessageInput): Single<Result<Boolean, CustomError>> = try {
        remoteGuestDataSource.sendInvitationMessage(
            input.convert(RemoteInvitationMessageInput::class
            )
        )
    } catch (exception: Exception) {
        Single.just(Failure(BadRequest(cause = exception)))
    }

    override fun uploadInvitationImage(imageFile: File): Single<Result<UrlEntity, CustomError>> {
        return remoteGuestDataSource.uploadInvitationImage(imageFile).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        // The uploaded image's response is converted to a UrlEntity, and a
                        // conversion throw is reported as Failure(Unexpected) as in
                        // getInvitationInfo.
                        Success(result.value.convert(UrlEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(cause = e))
                    }
                }
            }
        }
    }
}
