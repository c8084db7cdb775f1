package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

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
 * Each operation yields a t carrying a Result whose failure side is CustomError.
 * RemoteGuestService returns raw Response and PojoResponse objects instead, so callers of this
 * contract never handle either of those types.
 */
interface RemoteGuestDataSource {
    fun getGuestsByEvent(eventId: Int): t<Result<List<RemoteGuestEntity>, CustomError>>

    fun searchGuests(term: String): t<Result<List<RemoteGuestEntity>, CustomError>>

    fun getHome(): t<Result<RemoteGuestHomeEntity, CustomError>>

    fun getInvitationInfo(): t<Result<RemoteInvitationInfoEntity, CustomError>>

    fun sendInvitations(invitation: RemoteInvitationInfoInput): t<Result<Boolean, CustomError>>

    fun sendInvitationMessage(message: RemoteInvitationMessageInput): t<Result<Boolean, CustomError>>

    /**
     * guestId may be null. The matching service query is dropped by Retrofit when null, so null
     * asks for the form with no guestId parameter at all.
     */
    fun getNewGuestForm(guestId: Int?): t<Result<RemoteNewGuestFormEntity, CustomError>>

    fun createGuest(guest: RemoteGuestInfoInput): t<Result<RemoteGuestInfoEntity, CustomError>>

    fun updateGuest(guestId: Int, guest: RemoteGuestInfoInput): t<Result<RemoteGuestInfoEntity, CustomError>>

    /**
     * Takes a plain File, while the service upload expects a MultipartBody.Part, so an
     * implementation has to wrap the file before sending it.
     */
    fun uploadInvitationCover(file: File): t<Result<RemoteUrlEntity, CustomError>>

    fun createInvitationTemplate(template: RemoteInvitationTemplateInput): t<Result<RemoteInvitationTemplateEntity, CustomError>>

    fun updateInvitationTemplate(templateId: Int, template: RemoteInvitationTemplateInput): t<Result<RemoteInvitationTemplateEntity, CustomError>>

    fun getRequestForm(): t<Result<RemoteRequestFormEntity, CustomError>>

    fun getPendingGuests(): t<Result<RemotePendingGuestEntity, CustomError>>

    fun getNewEventForm(): t<Result<JsonElement, CustomError>>

    /**
     * The flags are Boolean here but Int form fields in RemoteGuestService.createEvent, so each
     * one has to be converted. updateEvent has the same split.
     */
    fun createEvent(title: String, trackMeals: Boolean, seatingChart: Boolean): t<Result<Int, CustomError>>

    fun getEventFormJson(): t<Result<JsonElement, CustomError>>

    fun getEvent(eventId: Int): t<Result<RemoteEventDetailEntity, CustomError>>

    fun getEventLists(eventId: Int): t<Result<List<RemoteListEntity>, CustomError>>

    fun getEventForm(eventId: Int): t<Result<RemoteEventFormEntity, CustomError>>

    fun deleteEvent(eventId: Int): t<Result<Boolean, CustomError>>

    fun getAnalytics(): t<Result<RemoteEventAnalyticsEntity, CustomError>>

    fun getEventTables(eventId: Int): t<Result<List<RemoteTableEntity>, CustomError>>

    fun getEventMenus(eventId: Int): t<Result<List<RemoteMenuItemEntity>, CustomError>>

    fun getEventNotAddedGuests(eventId: Int): t<Result<RemoteEventGuestsNotAddedEntity, CustomError>>

    fun getRsvpGuests(): t<Result<List<RemoteGuestEntity>, CustomError>>

    fun updateRsvpGuestEmail(
        guestId: Int,
        email: String,
    ): t<Result<Boolean, CustomError>>

    /**
     * Every List<Int> of ids in this contract reaches the service as a single String form field,
     * so the list has to be joined into one value before the call.
     */
    fun ignoreGuests(guestsIds: List<Int>): t<Result<Boolean, CustomError>>

    fun getEventAnalytics(eventId: Int): t<Result<RemoteEventAnalyticsEntity, CustomError>>

    fun deleteGuests(guestsIds: List<Int>): t<Result<Boolean, CustomError>>

    fun updateEvent(
        eventId: Int,
        title: String,
        trackMeals: Boolean,
        seatingChart: Boolean,
    ): t<Result<Boolean, CustomError>>

    fun createGroup(name: String?): t<Result<RemoteGroupEntity, CustomError>>

    fun updateGroup(
        groupId: Int,
        name: String?,
    ): t<Result<RemoteGroupEntity, CustomError>>

    fun deleteList(
        eventId: Int,
        listId: Int,
    ): t<Result<Boolean, CustomError>>

    fun unlinkGuests(
        parentGuestId: Int,
        guestsToUnlink: List<Int>,
    ): t<Result<Boolean, CustomError>>

    fun addGuestsToEvent(
        eventId: Int,
        guestsIds: List<Int>,
    ): t<Result<Boolean, CustomError>>

    /**
     * The argument order differs from RemoteGuestService.updateMenuGuests, which takes eventId and
     * menuId first. Both are Int, so swapping them would still compile.
     */
    fun updateMenuGuests(
        guestsIds: List<Int>,
        eventId: Int,
        menuId: Int,
    ): t<Result<Boolean, CustomError>>

    fun deleteGroup(groupId: Int): t<Result<Boolean, CustomError>>

    /**
     * status is forwarded as a plain Int. The service puts the guest ids in a field named guestIds
     * rather than ids.
     */
    fun updateGuestStatus(
        eventId: Int,
        guestsIds: List<Int>,
        status: Int,
    ): t<Result<Boolean, CustomError>>

    /**
     * The service has no body for this input: it has to be reduced to a guests String plus an
     * optional event Int field.
     */
    fun importGuests(guests: RemoteImportGuestInput): t<Result<Boolean, CustomError>>

    /**
     * guestsIds comes first here but last in the service call, where the form field is named
     * guestIds, not ids.
     */
    fun removeGuestsFromEvent(
        guestsIds: List<Int>,
        eventId: Int,
    ): t<Result<Boolean, CustomError>>

    fun deleteTable(
        eventId: Int,
        tableId: Int,
    ): t<Result<Boolean, CustomError>>

    /**
     * customType may be null. The service then omits the field from the form instead of sending an
     * empty value.
     */
    fun createTable(
        eventId: Int,
        type: String,
        name: String,
        size: Int,
        customType: Int?,
    ): t<Result<RemoteTableEntity, CustomError>>

    /**
     * eventId is nullable here, but the service getTable needs a non-null idEvent path segment, so
     * a null cannot be forwarded as it is.
     */
    fun getTable(
        eventId: Int?,
        tableId: Int,
    ): t<Result<RemoteTableResponseEntity, CustomError>>

    fun updateTable(
        eventId: Int,
        tableId: Int,
        type: String,
        name: String,
        size: Int,
        customType: Int?,
    ): t<Result<RemoteTableEntity, CustomError>>

    fun getEmailConfirmation(): t<Result<Boolean, CustomError>>

    fun sendEmailConfirmation(): t<Result<Boolean, CustomError>>

    fun confirmGuests(guestsIds: List<Int>): t<Result<Boolean, CustomError>>

    fun getGuestLayerInfo(): t<Result<RemoteGuestLayerInfoEntity, CustomError>>

    fun updateGuestLayerInfo(info: RemoteGuestLayerInfoInput): t<Result<Boolean, CustomError>>

    fun deleteMenu(
        idEvent: Int,
        idMenu: Int,
    ): t<Result<Boolean, CustomError>>

    fun createMenu(
        idEvent: Int,
        title: String,
    ): t<Result<RemoteMenuItemEntity, CustomError>>

    fun updateMenu(
        idEvent: Int,
        idMenu: Int,
        title: String,
    ): t<Result<RemoteMenuItemEntity, CustomError>>

    /**
     * guestsIds comes first here, while RemoteGuestService.updateListGuests takes eventId and
     * listId first. Both of those are Int, so a swap compiles silently.
     */
    fun updateListGuests(
        guestsIds: List<Int>,
        eventId: Int,
        listId: Int,
    ): t<Result<Boolean, CustomError>>

    fun addGuestsToTable(
        guestsIds: List<Int>,
        eventId: Int,
        tableId: Int,
    ): t<Result<Boolean, CustomError>>

    fun createGuestList(
        eventId: Int,
        title: String,
    ): t<Result<RemoteListEntity, CustomError>>

    fun updateGuestList(
        eventId: Int,
        listId: Int,
        title: String,
    ): t<Result<RemoteListEntity, CustomError>>

    fun addGuestsToGroup(
        guestsIds: List<Int>,
        groupId: Int,
    ): t<Result<Boolean, CustomError>>

    fun createWeddingWebsite(websiteInfo: RemoteWebsiteInfoInput): t<Result<RemoteWeddingWebsiteEntity, CustomError>>
}
