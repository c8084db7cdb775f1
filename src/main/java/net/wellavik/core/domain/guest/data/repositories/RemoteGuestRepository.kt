package net.wellavik.core.domain.guest.data.repositories

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

/**
 * Each method forwards one call to the remote data source. Calls that return Boolean, or the Int
 * from addEventSetting, pass through unchanged. All other calls map the data source result into a
 * domain entity through Converter.
 */
class RemoteGuestRepository(
    private val remoteGuestDataSource: RemoteGuestDataSource
) : GuestEventRepository, Converter {

    override fun getEventDetail(eventId: Int): Single<Result<EventDetailEntity, CustomError>> =
        remoteGuestDataSource.getEventDetail(eventId)
            .map { result ->
                convert(result, EventDetailEntity::class)
            }

    override fun getEventAnalytics(): Single<Result<EventAnalyticsEntity, CustomError>> =
        remoteGuestDataSource.getEventAnalytics()
            .map { result ->
                convert(result, EventAnalyticsEntity::class)
            }

    override fun getEventAnalyticsById(eventId: Int): Single<Result<EventAnalyticsEntity, CustomError>> =
        remoteGuestDataSource.getEventAnalyticsById(eventId)
            .map { result ->
                convert(result, EventAnalyticsEntity::class)
            }

    override fun getEventForm(eventId: Int): Single<Result<EventFormEntity, CustomError>> =
        remoteGuestDataSource.getEventForm(eventId)
            .map { result ->
                convert(result, EventFormEntity::class)
            }

    override fun getGuestsNotAdded(eventId: Int): Single<Result<EventGuestsNotAddedEntity, CustomError>> =
        remoteGuestDataSource.getGuestsNotAdded(eventId)
            .map { result ->
                // Conversion failures are reported as an Unexpected error instead of breaking the stream
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        Success(convert(result.value, EventGuestsNotAddedEntity::class))
                    } catch (e: Exception) {
                        // Only a failure thrown by convert reaches this catch. A Failure from the
                        // data source is returned unchanged by the branch above.
                        Failure(Unexpected(exception = e))
                    }
                }
            }

    override fun addGuests(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.addGuests(eventId, guestIdList)

    override fun removeGuest(eventId: Int, guestId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeGuest(guestId, eventId)

    override fun getLists(eventId: Int): Single<Result<List<ListEntity>, CustomError>> =
        remoteGuestDataSource.getLists(eventId)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // A single item that fails to convert turns the whole list into
                        // Failure(Unexpected), so no partial list is returned. An empty list
                        // yields Success with an empty list.
                        Success(result.value.map { item -> convert(item, ListEntity::class) })
                    } catch (e: Exception) {
                        Failure(Unexpected(exception = e))
                    }
                }
            }

    override fun getGuestList(
        listId: Int,
        eventId: Int,
        name: String
    ): Single<Result<ListEntity, CustomError>> =
        remoteGuestDataSource.getGuestList(eventId, listId, name)
            .map { result ->
                convert(result, ListEntity::class)
            }

    override fun removeList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.removeList(listId, eventId)

    override fun updateList(listId: Int, name: String): Single<Result<ListEntity, CustomError>> =
        remoteGuestDataSource.updateList(listId, name)
            .map { result ->
                convert(result, ListEntity::class)
            }

    override fun exportGuestList(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDataSource.exportGuestList()
            .map { result ->
                convert(result, JsonElement::class)
            }

    override fun assignGuestsToTable(
        eventId: Int,
        guestIdList: List<Int>,
        tableId: Int
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.assignGuestsToTable(eventId, guestIdList, tableId)

    /**
     * The export is kept as a raw JsonElement instead of a domain entity, as in exportGuestList.
     */
    override fun exportEventData(): Single<Result<JsonElement, CustomError>> =
        remoteGuestDataSource.exportEventData()
            .map { result ->
                convert(result, JsonElement::class)
            }

    override fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.deleteEvent(eventId)

    override fun unassignGuests(
        eventId: Int,
        guestIdList: List<Int>
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.unassignGuests(eventId, guestIdList)

    override fun addEventSetting(
        title: String,
        displayGuestData: Boolean,
        displayTableConfiguration: Boolean
    ): Single<Result<Int, CustomError>> =
        remoteGuestDataSource.addEventSetting(title, displayGuestData, displayTableConfiguration)

    override fun updateEventSetting(
        eventId: Int,
        title: String,
        displayGuestData: Boolean,
        displayTableConfiguration: Boolean
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.updateEventSetting(
            eventId,
            title,
            displayGuestData,
            displayTableConfiguration
        )

    override fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>> =
        remoteGuestDataSource.getTables(eventId)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // As in getLists, one table that fails to convert fails the whole call
                        // rather than being dropped.
                        Success(result.value.map { item -> convert(item, TableEntity::class) })
                    } catch (e: Exception) {
                        Failure(Unexpected(exception = e))
                    }
                }
            }

    override fun getTableDetails(
        tableId: Int?,
        eventId: Int
    ): Single<Result<TableResponseEntity, CustomError>> =
        remoteGuestDataSource.getTableDetails(tableId, eventId)
            .map { result ->
                convert(result, TableResponseEntity::class)
            }

    override fun createTable(
        eventId: Int,
        name: String,
        type: String,
        tableMenus: Int,
        menuId: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDataSource.createTable(eventId, type, name, tableMenus, menuId)
            .map { result ->
                convert(result, TableEntity::class)
            }

    override fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>> =
        remoteGuestDataSource.getMenuItems(eventId)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> try {
                        // As in getLists, one menu item that fails to convert fails the whole call
                        // rather than being dropped.
                        Success(result.value.map { item -> convert(item, MenuItemEntity::class) })
                    } catch (e: Exception) {
                        Failure(Unexpected(exception = e))
                    }
                }
            }

    override fun updateTable(
        tableId: Int,
        eventId: Int,
        name: String,
        type: String,
        tableMenus: Int,
        menuId: Int?
    ): Single<Result<TableEntity, CustomError>> =
        remoteGuestDataSource.updateTable(tableId, eventId, type, name, tableMenus, menuId)
            .map { result ->
                convert(result, TableEntity::class)
            }

    override fun deleteTable(
        eventId: Int,
        tableId: Int
    ): Single<Result<Boolean, CustomError>> =
        remoteGuestDataSource.deleteTable(eventId, tableId)

    override fun updateMenuItem(
        menuId: Int,
        title: String
    ): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDataSource.updateMenuItem(menuId, title)
            .map { result ->
                convert(result, MenuItemEntity::class)
            }

    override fun editMenuItem(
        menuId: Int,
        eventId: Int,
        title: String
    ): Single<Result<MenuItemEntity, CustomError>> =
        remoteGuestDataSource.editMenuItem(eventId, menuId, title)
            .map { result ->
                convert(result, MenuItemEntity::class)
            }
}
