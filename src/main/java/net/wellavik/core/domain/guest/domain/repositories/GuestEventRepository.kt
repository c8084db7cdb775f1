package net.wellavik.core.domain.guest.domain.repositories

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity

/**
 * Repository for an event's settings, analytics, tables, lists, guests and menu items. Every call
 * returns a Single that emits a Result holding either the value or a CustomError. Failures
 * reported this way arrive as a Failure value rather than an error signal. Callers such as
 * AddEventSettingUseCaseImpl still guard the error path with onErrorResumeNext.
 */
interface GuestEventRepository {
    /**
     * Retrieves details for a specific event.
     */
    fun getEventDetail(eventId: Int): Single<Result<EventDetailEntity, CustomError>>

    /**
     * Retrieves configuration form for an event.
     */
    fun getEventForm(eventId: Int): Single<Result<EventFormEntity, CustomError>>

    /**
     * Adds settings to a new event.
     */
    fun addEventSetting(title: String, isPublished: Boolean, listsEnabled: Boolean): Single<Result<Int, CustomError>>

    /**
     * Updates settings for an existing event.
     */
    fun updateEventSetting(eventId: Int, title: String, isPublished: Boolean, listsEnabled: Boolean): Single<Result<Boolean, CustomError>>

    /**
     * Removes the event with the given id. The answer is a Boolean wrapped in a Result, as with
     * the other update and delete calls here. Callers must therefore check both the Failure case
     * and the Boolean value.
     */
    fun deleteEvent(eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Gets the tracking data of the guest list.
     */
    fun getTrackingData(): Single<Result<JsonElement, CustomError>>

    /**
     * Gets the event form data.
     */
    fun getEventFormData(): Single<Result<JsonElement, CustomError>>

    /**
     * Retrieves the guest list home analytics, for no particular event.
     */
    fun getHomeAnalytics(): Single<Result<EventAnalyticsEntity, CustomError>>

    /**
     * Retrieves analytics data for the specified event.
     */
    fun getAnalytics(eventId: Int): Single<Result<EventAnalyticsEntity, CustomError>>

    /**
     * Gets the guests that have not been added.
     */
    fun getGuestsNotAdded(eventId: Int): Single<Result<EventGuestsNotAddedEntity, CustomError>>

    /**
     * Retrieves a list of tables for the specified event.
     */
    fun getTables(eventId: Int): Single<Result<List<TableEntity>, CustomError>>

    /**
     * tableId is nullable here, while updateTable and deleteTable take a non-null table id.
     * Callers may pass null, but the event id is always required.
     */
    fun getTableDetails(tableId: Int?, eventId: Int): Single<Result<TableResponseEntity, CustomError>>

    /**
     * Gets the list of lists for the specified event.
     */
    fun getLists(eventId: Int): Single<Result<List<ListEntity>, CustomError>>

    /**
     * Renames the specified list.
     */
    fun updateList(listId: Int, eventId: Int, name: String): Single<Result<ListEntity, CustomError>>

    /**
     * Removes the specified list.
     */
    fun removeList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>>

    /**
 * Creates a list in the event.
 */
    fun createList(eventId: Int, name: String): Single<Result<ListEntity, CustomError>>

    /**
     * Assigns guests to list.
     */
    fun addGuests(eventId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * Removes the specified menu item from the event.
     */
    fun deleteMenuItem(menuId: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Retrieves a list of menu items for the specified event.
     */
    fun getMenuItems(eventId: Int): Single<Result<List<MenuItemEntity>, CustomError>>

    /**
     * Updates a menu item.
     */
    fun updateMenuItem(menuId: Int, eventId: Int, name: String): Single<Result<MenuItemEntity, CustomError>>

    /**
     * Creates a new menu item in the event.
     */
    fun createMenuItem(eventId: Int, name: String): Single<Result<MenuItemEntity, CustomError>>

    /**
     * Creates a table from the specified table information.
     */
    fun createTable(eventId: Int, name: String, description: String, capacity: Int, listId: Int?): Single<Result<TableEntity, CustomError>>

    /**
     * Updates a table from the specified table information.
     */
    fun updateTable(eventId: Int, tableId: Int, name: String, description: String, capacity: Int, listId: Int?): Single<Result<TableEntity, CustomError>>

    /**
     * Removes the specified table form the current event.
     */
    fun deleteTable(id: Int, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Sets the status of the given guests in the event.
     */
    fun updateGuestStatus(eventId: Int, guestIds: List<Int>, statusId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Remove the assigned guests from the table.
     */
    fun unassignGuests(eventId: Int, guestIds: List<Int>): Single<Result<Boolean, CustomError>>
}
