/*
 * Declares the data-source contract for the guest domain, with one method per remote operation on
 * groups, guests, events and their menus, lists and tables, the guest layer, home data,
 * invitations and the website. Its parameters are typed Kotlin values such as List<Int>, Boolean,
 * File and input objects. The matching calls in RemoteGuestService take a single String of ids,
 * Int flags or a multipart part instead, so whatever implements this interface has to convert
 * between the two shapes. The order of id arguments varies from method to method, and where two of
 * them are Int, the compiler will not catch a swap.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import java.io.File
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.RemoteMenuItemEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.RemoteRequestFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteUrlEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventAnalyticsEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventDetailEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event.RemoteEventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.group.RemoteGroupEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteGuestEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteGuestInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteNewGuestFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemotePendingGuestEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.home.RemoteGuestHomeEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteImportGuestInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationMessageInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationTemplateInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteWebsiteInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteInvitationInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteInvitationTemplateEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteWeddingWebsiteEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.list.RemoteListEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table.RemoteTableEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table.RemoteTableResponseEntity

/**
 * Each operation yields a Single carrying a Result whose failure side is CustomError.
 * RemoteGuestService returns raw Response and PojoResponse objects instead, so callers of this
 * contract never handle either of those types.
 */
interface RemoteGuestDataSource {
    /**
     * The service's addGroup and editGroup accept a nullable name, which Retrofit leaves out of
     * the form when null; this contract only lets a non-null name through.
     */
    fun addGroup(name: String): Single<Result<RemoteGroupEntity, CustomError>>

    fun editGroup(groupId: Int, name: String): Single<Result<RemoteGroupEntity, CustomError>>

    fun removeGroup(groupId: Int): Single<Result<Boolean, CustomError>>

    /**
     * On the service side, groupId becomes the path segment of PUT
     * guestlist/group/{idGroup}/guests and the whole list travels as one String field named ids.
     */
    fun moveGuestsToGroup(groupId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>>

    fun getListOfGuests(): Single<Result<List<RemoteGuestEntity>, CustomError>>

    /**
     * Uses the same path as getListOfGuests, narrowed by an eventId query parameter.
     */
    fun getListOfGuestsByEvent(eventId: Int): Single<Result<List<RemoteGuestEntity>, CustomError>>

    /**
     * Backed by GET guestlist/event/{id}/guests, the same path that assignGuestsToEvent writes
     * with PUT.
     */
    fun getGuestNotAdded(eventId: Int): Single<Result<RemoteEventGuestsNotAddedEntity, CustomError>>

    fun getPendingGuests(): Single<Result<RemotePendingGuestEntity, CustomError>>

    fun searchGuests(term: String): Single<Result<List<RemoteGuestEntity>, CustomError>>

    /**
     * A null guestId is dropped from the query by Retrofit, so the form is then requested with no
     * guest id at all.
     */
    fun getNewGuestForm(guestId: Int?): Single<Result<RemoteNewGuestFormEntity, CustomError>>

    fun addGuest(input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>>

    fun editGuest(guestId: Int, input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>>

    /**
     * The service call sends a String field named guests and a nullable Int field named event,
     * which Retrofit leaves out when null.
     */
    fun importGuests(input: RemoteImportGuestInput): Single<Result<Boolean, CustomError>>

    fun ignoreGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>>

    fun deleteGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>>

    fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>>

    fun setGuestEmail(guestId: Int, email: String): Single<Result<Boolean, CustomError>>

    /**
     * guestId fills the parentGuestId path segment on the service, and the list is sent as the
     * guestsToUnlink field.
     */
    fun unlinkRelatedGuests(relatedGuestIdList: List<Int>, guestId: Int): Single<Result<Boolean, CustomError>>

    fun assignGuestsToEvent(guestIdList: List<Int>, eventId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Unlike assignGuestsToEvent, eventId comes first here; the service PUTs to
     * guestlist/event/{eventId}/remove and names the field guestIds, not ids.
     */
    fun removeGuestsFromEvent(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>>

    /**
     * statusId goes out as the form field status and the ids as guestIds.
     */
    fun updateGuestStatus(eventId: Int, guestIdList: List<Int>, statusId: Int): Single<Result<Boolean, CustomError>>

    /**
     * eventId and listId are both Int, so passing them in the wrong order still compiles and
     * addresses the wrong path; the same holds for assignGuestsToMenu and assignGuestsToTable
     * below.
     */
    fun assignGuestsToList(guestIdList: List<Int>, eventId: Int, listId: Int): Single<Result<Boolean, CustomError>>

    fun assignGuestsToMenu(guestIdList: List<Int>, eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>>

    fun assignGuestsToTable(guestIdList: List<Int>, eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>>

    /**
     * The HTTP calls for the three guest-layer methods are declared in RemoteGuestLayerService
     * under tools/guestLayer and tools/showGuestLayerLater.
     */
    fun getGuestLayerInfo(): Single<Result<RemoteGuestLayerInfoEntity, CustomError>>

    fun updateGuestLayerInfo(input: RemoteGuestLayerInfoInput): Single<Result<Boolean, CustomError>>

    fun dismissGuestLayer(): Single<Result<Boolean, CustomError>>

    fun getHome(): Single<Result<RemoteGuestHomeEntity, CustomError>>

    fun getHomeAnalytics(): Single<Result<RemoteEventAnalyticsEntity, CustomError>>

    /**
     * The result is untyped JSON, as with getEventFormData, so callers read its fields from the
     * JsonElement themselves.
     */
    fun getTrackingData(): Single<Result<JsonElement, CustomError>>

    fun getRequestForm(): Single<Result<RemoteRequestFormEntity, CustomError>>

    fun getEmailConfirmation(): Single<Result<Boolean, CustomError>>

    fun getEvent(eventId: Int): Single<Result<RemoteEventDetailEntity, CustomError>>

    fun getEventAnalytics(eventId: Int): Single<Result<RemoteEventAnalyticsEntity, CustomError>>

    fun getEventForm(eventId: Int): Single<Result<RemoteEventFormEntity, CustomError>>

    fun getEventFormData(): Single<Result<JsonElement, CustomError>>

    /**
     * The service call answers with PojoResponse<Int> and sends two Int form fields, trackMeals
     * and seatingChart, where this contract takes the Booleans active and isSampleSet.
     */
    fun addEventSet(title: String, active: Boolean, isSampleSet: Boolean): Single<Result<Int, CustomError>>

    /**
     * Takes the same fields as addEventSet, plus the event id that the service puts in the path;
     * the service reply has no body.
     */
    fun editEventSet(eventId: Int, title: String, active: Boolean, isSampleSet: Boolean): Single<Result<Boolean, CustomError>>

    fun removeEvent(eventId: Int): Single<Result<Boolean, CustomError>>

    fun getEventMenus(eventId: Int): Single<Result<List<RemoteMenuItemEntity>, CustomError>>

    fun addEventMenu(eventId: Int, title: String): Single<Result<RemoteMenuItemEntity, CustomError>>

    fun editEventMenu(eventId: Int, menuId: Int, title: String): Single<Result<RemoteMenuItemEntity, CustomError>>

    fun removeEventMenu(eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>>

    fun getEventLists(eventId: Int): Single<Result<List<RemoteListEntity>, CustomError>>

    /**
     * The service sends name as the form field title, for both adding and editing a list.
     */
    fun addEventList(eventId: Int, name: String): Single<Result<RemoteListEntity, CustomError>>

    fun editEventList(eventId: Int, listId: Int, name: String): Single<Result<RemoteListEntity, CustomError>>

    fun removeEventList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>>

    fun getEventTables(eventId: Int): Single<Result<List<RemoteTableEntity>, CustomError>>

    /**
     * tableId is nullable here, but the service's getEventTable needs a non-null Int for its
     * idTable path segment, so a null cannot be forwarded to it as is.
     */
    fun getEventTable(tableId: Int?, eventId: Int): Single<Result<RemoteTableResponseEntity, CustomError>>

    /**
     * The service call sends the form fields type, name, size and a nullable customType, which
     * Retrofit drops when null.
     */
    fun addEventTable(eventId: Int, type: String, name: String, capacity: Int, order: Int?): Single<Result<RemoteTableEntity, CustomError>>

    /**
     * Takes the same fields as addEventTable; the service's editEventTable lists tableId before
     * idEvent.
     */
    fun editEventTable(eventId: Int, tableId: Int, type: String, name: String, capacity: Int, order: Int?): Single<Result<RemoteTableEntity, CustomError>>

    fun removeEventTable(eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>>

    fun getInvitationInfo(): Single<Result<RemoteInvitationInfoEntity, CustomError>>

    /**
     * Backed by a POST of the input as the request body to guestlist/rsvp/invitations/send.
     */
    fun updateInvitationInfo(input: RemoteInvitationInfoInput): Single<Result<Boolean, CustomError>>

    fun sendInvitationMessage(input: RemoteInvitationMessageInput): Single<Result<Boolean, CustomError>>

    fun addInvitationTemplate(input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>>

    fun editInvitationTemplate(templateId: Int, input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>>

    /**
     * The service upload takes a MultipartBody.Part, so the File has to be wrapped in a named part
     * with a media type before the call.
     */
    fun uploadInvitationImage(imageFile: File): Single<Result<RemoteUrlEntity, CustomError>>

    fun createWebsite(input: RemoteWebsiteInfoInput): Single<Result<RemoteWeddingWebsiteEntity, CustomError>>
}
