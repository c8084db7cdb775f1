/*
 * Adapts the guest-management HTTP services to RemoteGuestDataSource by turning each Retrofit
 * Response into a Result that holds either a payload or a CustomError. Each public method builds a
 * service call and passes it through mapWithConnectivity or mapVoidWithConnectivity. When the
 * response body is a PojoResponse, toFinalResult then unwraps the payload. Calls returning Void
 * become Success(true) on any 2xx status, so callers get a Boolean from every body-less write. The
 * network check runs once, when a method is invoked, and an offline result replaces the request
 * entirely; guest-layer calls use the core base URL and all others use the tools base URL.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResponse
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpClient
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Keeps no mutable state of its own: besides the method arguments, its only inputs are the client,
 * two base URLs and the connectivity function.
 */
class GuestRemoteDataSource(
    private val httpClient: HttpClient,
    private val toolsApiUrl: String,
    private val coreApiUrl: String,
    private val isInternetAvailable: () -> Boolean
): RemoteGuestDataSource,
   Converter {

    /**
     * Asks httpClient for a service bound to toolsApiUrl each time a method runs; every region
     * except GUEST LAYER goes through it.
     */
    private fun guestApi(): RemoteGuestService = httpClient.create(RemoteGuestService::class.java, toolsApiUrl)
    /**
     * Same as guestApi but bound to coreApiUrl, and used only by the three guest-layer methods.
     */
    private fun guestLayerApi(): RemoteGuestLayerService =
        httpClient.create(RemoteGuestLayerService::class.java, coreApiUrl)


    // region: Results Implementations
    private fun <T> toResult(response: Response<T>): Result<T, CustomError> {
        // Response.isSuccessful is true for any status from 200 to 299, so a 204 or other 2xx
        // reply without a body falls into the null-body branch below.
        return if (response.isSuccessful) {
            // A successful status with a null body is reported as NotFound with no cause, the same
            // error type a real 404 gets, so callers cannot tell the two apart by type alone.
            response.body()?.let { Success(it) } ?: Failure(NotFound())
        } else {
            // The server's error body text becomes the Throwable message and is null when there is
            // no error body; string() consumes the stream, so it cannot be read a second time.
            val throwable = Throwable(response.errorBody()?.string())
            val error = toCustomError(response.code(), throwable)
            Failure(error)
        }
    }

    private fun toVoidResult(response: Response<Void>): Result<Boolean, CustomError> {
        // Only the status is checked and any body the server sends is ignored; a failing status is
        // mapped exactly as in toResult.
        return if (response.isSuccessful) {
            Success(true)
        } else {
            val throwable = Throwable(response.errorBody()?.string())
            val error = toCustomError(response.code(), throwable)
            Failure(error)
        }
    }

    // Unwraps the payload of a successful PojoResponse, failures pass through
    private val <T> Result<PojoResponse<T>, CustomError>.toFinalResult: Result<T, CustomError>
        get() = when (this) {
            is Success -> Success(value.response)
            is Failure -> this
        }
    // endregion

    // region: Errors Implementations
    private fun toCustomError(code: Int, throwable: Throwable): CustomError =
        when (code) {
            // Only 400, 401 and 404 get their own types; 403, 409 or 500, for example, all become
            // Unexpected, each with the error body text as cause.
            400 -> BadRequest(cause = throwable)
            401 -> Unauthorized(cause = throwable)
            404 -> NotFound(cause = throwable)
            else -> Unexpected(cause = throwable)
        }

    /**
     * isInternetAvailable is evaluated when this extension runs, which is when the data-source
     * method is invoked, not when the Single is subscribed. A Single built while online and
     * subscribed later still performs the request. Exceptions raised by the call itself, such as a
     * timeout, are not turned into a Result and reach the subscriber as a Single error.
     */
    private fun <T> Single<Response<T>>.mapWithConnectivity(): Single<Result<T, CustomError>> {
        // When offline, the service Single is dropped without ever being subscribed, and a ready
        // Failure(NoInternet) is emitted in its place.
        return if (isInternetAvailable()) map { toResult(it) } else Single.just<Result<T, CustomError>>(Failure(error = NoInternet()))
    }

    /**
     * Void counterpart of mapWithConnectivity, with the same invocation-time check and the same
     * offline replacement.
     */
    private fun Single<Response<Void>>.mapVoidWithConnectivity(): Single<Result<Boolean, CustomError>> {
        return if (isInternetAvailable()) map { toVoidResult(it) } else Single.just<Result<Boolean, CustomError>>(Failure(error = NoInternet()))
    }
    // endregion

    // region: GROUPS
    override fun addGroup(name: String): Single<Result<RemoteGroupEntity, CustomError>> {
        // This is the pattern shared by every body-returning call: map the Response to
        // Result<PojoResponse<T>>, then unwrap it to Result<T>. A null body has already become
        // Failure(NotFound) before toFinalResult sees it.
        return guestApi().addGroup(name).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun editGroup(groupId: Int, name: String): Single<Result<RemoteGroupEntity, CustomError>> {
        return guestApi().editGroup(groupId, name).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    /**
     * This is the pattern shared by every body-less write: success means only that the status was
     * 2xx.
     */
    override fun removeGroup(groupId: Int): Single<Result<Boolean, CustomError>> {
        return guestApi().removeGroup(groupId).mapVoidWithConnectivity()
    }

    override fun moveGuestsToGroup(groupId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        // List.toString renders the ids as "[3, 7]" and an empty list as "[]", and that text is
        // sent as-is; nothing here rejects an empty list.
        return guestApi().moveGuestsToGroup(groupId, guestIdList.toString()).mapVoidWithConnectivity()
    }
    // endregion

    // region: GUESTS
    override fun getListOfGuests(): Single<Result<List<RemoteGuestEntity>, CustomError>> {
        // No paging or filter arguments are sent, so the whole list arrives in one payload.
        return guestApi().getListOfGuests().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getListOfGuestsByEvent(eventId: Int): Single<Result<List<RemoteGuestEntity>, CustomError>> {
        return guestApi().getListOfGuestsByEvent(eventId).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getGuestNotAdded(eventId: Int): Single<Result<RemoteEventGuestsNotAddedEntity, CustomError>> {
        return guestApi().getGuestNotAdded(eventId).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getPendingGuests(): Single<Result<RemotePendingGuestEntity, CustomError>> {
        return guestApi().getPendingGuests().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun searchGuests(term: String): Single<Result<List<RemoteGuestEntity>, CustomError>> {
        return guestApi().searchGuests(term).mapWithConnectivity().map { it.toFinalResult }
    }

    /**
     * A null guestId is passed to the service unchanged, unlike getEventTable, which replaces null
     * with 0.
     */
    override fun getNewGuestForm(guestId: Int?): Single<Result<RemoteNewGuestFormEntity, CustomError>> {
        return guestApi().getNewGuestForm(guestId).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun addGuest(input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>> {
        return guestApi().addGuest(input).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun editGuest(guestId: Int, input: RemoteGuestInfoInput): Single<Result<RemoteGuestInfoEntity, CustomError>> {
        return guestApi().editGuest(guestId, input).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun importGuests(input: RemoteImportGuestInput): Single<Result<Boolean, CustomError>> {
        // Only the guest list goes through convertToJsonRaw from Converter; eventId is passed
        // directly.
        return guestApi().importGuests(input.guests.convertToJsonRaw, input.eventId).mapVoidWithConnectivity()
    }

    /**
     * Same "[1, 2]" list-text encoding as moveGuestsToGroup. ignoreGuests, deleteGuests and
     * confirmGuests call three distinct endpoints with the same payload shape.
     */
    override fun ignoreGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> = guestApi().let {
        val guests = guestIdList.toString()
        it.ignoreGuests(guests).mapVoidWithConnectivity()
    }

    override fun deleteGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> = guestApi().let {
        val guests = guestIdList.toString()
        it.deleteGuests(guests).mapVoidWithConnectivity()
    }

    override fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, CustomError>> = guestApi().let {
        val guests = guestIdList.toString()
        it.confirmGuests(guests).mapVoidWithConnectivity()
    }

    override fun setGuestEmail(guestId: Int, email: String): Single<Result<Boolean, CustomError>> {
        return guestApi().setGuestEmail(guestId, email).mapVoidWithConnectivity()
    }

    override fun unlinkRelatedGuests(relatedGuestIdList: List<Int>, guestId: Int): Single<Result<Boolean, CustomError>> {
        // The service takes guestId first, the reverse of this method's parameters, and the
        // related ids are encoded with convertToJsonRaw rather than toString as in
        // moveGuestsToGroup.
        return guestApi().unlinkRelatedGuests(guestId, relatedGuestIdList.convertToJsonRaw).mapVoidWithConnectivity()
    }
    // endregion

    // region: GUESTS BY EVENT
    override fun assignGuestsToEvent(guestIdList: List<Int>, eventId: Int): Single<Result<Boolean, CustomError>> {
        // The service takes the event id before the guest list, the reverse of this method's
        // signature.
        return guestApi().assignGuestsToEvent(eventId, guestIdList.toString()).mapVoidWithConnectivity()
    }

    override fun removeGuestsFromEvent(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, CustomError>> {
        // Unlike assignGuestsToEvent, the ids here are encoded with convertToJsonRaw instead of
        // toString.
        return guestApi().removeGuestsFromEvent(eventId, guestIdList.convertToJsonRaw).mapVoidWithConnectivity()
    }

    override fun updateGuestStatus(eventId: Int, guestIdList: List<Int>, statusId: Int): Single<Result<Boolean, CustomError>> {
        // statusId is forwarded without any check, and the ids are sent as the "[a, b]" toString
        // text.
        return guestApi().updateGuestStatus(eventId, guestIdList.toString(), statusId).mapVoidWithConnectivity()
    }

    override fun assignGuestsToList(guestIdList: List<Int>, eventId: Int, listId: Int): Single<Result<Boolean, CustomError>> {
        // The service takes listId, then eventId, then the ids; assignGuestsToMenu and
        // assignGuestsToTable follow the same target-first order, so keep it when adding similar
        // calls.
        return guestApi().assignGuestsToList(listId, eventId, guestIdList.toString()).mapVoidWithConnectivity()
    }

    override fun assignGuestsToMenu(guestIdList: List<Int>, eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>> {
        return guestApi().assignGuestsToMenu(menuId, eventId, guestIdList.toString()).mapVoidWithConnectivity()
    }

    override fun assignGuestsToTable(guestIdList: List<Int>, eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>> {
        return guestApi().assignGuestsToTable(tableId, eventId, guestIdList.toString()).mapVoidWithConnectivity()
    }
    // endregion

    // region: GUEST LAYER
    override fun getGuestLayerInfo(): Single<Result<RemoteGuestLayerInfoEntity, CustomError>> = guestLayerApi().getGuestLayerInfo().mapWithConnectivity().map {
        // The response body is a PojoResponse, and only its payload reaches the caller.
        it.toFinalResult
    }

    override fun updateGuestLayerInfo(input: RemoteGuestLayerInfoInput): Single<Result<Boolean, CustomError>> {
        // The whole input object is handed to the service, and the result reports only whether the
        // status was 2xx.
        return guestLayerApi().updateGuestLayerInfo(input).mapVoidWithConnectivity()
    }

    override fun dismissGuestLayer(): Single<Result<Boolean, CustomError>> {
        return guestLayerApi().dismissGuestLayer().mapVoidWithConnectivity()
    }
    // endregion

    // region: HOME
    override fun getHome(): Single<Result<RemoteGuestHomeEntity, CustomError>> {
        return guestApi().getHome().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getHomeAnalytics(): Single<Result<RemoteEventAnalyticsEntity, CustomError>> {
        return guestApi().getHomeAnalytics().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getTrackingData(): Single<Result<JsonElement, CustomError>> {
        return guestApi().getEventFormData().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getRequestForm(): Single<Result<RemoteRequestFormEntity, CustomError>> {
        return guestApi().getRequestForm().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getEmailConfirmation(): Single<Result<Boolean, CustomError>> {
        // Unlike the Void writes, the Boolean here comes from the response payload, so a 2xx reply
        // whose payload is false yields Success(false).
        return guestApi().getEmailConfirmation().mapWithConnectivity().map { it.toFinalResult }
    }
    // endregion

    // region: EVENTS
    override fun getEvent(eventId: Int): Single<Result<RemoteEventDetailEntity, CustomError>> {
        // Detail, analytics and form for an event are three separate requests, so none of them
        // relies on another having run first.
        return guestApi().getEvent(eventId).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getEventAnalytics(eventId: Int): Single<Result<RemoteEventAnalyticsEntity, CustomError>> {
        return guestApi().getEventAnalytics(eventId).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun getEventForm(eventId: Int): Single<Result<RemoteEventFormEntity, CustomError>> {
        return guestApi().getEventForm(eventId).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun getEventFormData(): Single<Result<JsonElement, CustomError>> {
        return guestApi().getEventFormData().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun addEventSet(title: String, active: Boolean, isSampleSet: Boolean): Single<Result<Int, CustomError>> {
        // The booleans are converted with the toInt extension before sending. The Int in the
        // result is the payload read from the response.
        return guestApi().addEventSet(title, active.toInt, isSampleSet.toInt).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun editEventSet(eventId: Int, title: String, active: Boolean, isSampleSet: Boolean): Single<Result<Boolean, CustomError>> {
        // Uses the same boolean conversion as addEventSet, but the response body is ignored and
        // only the status decides the result.
        return guestApi().editEventSet(eventId, title, active.toInt, isSampleSet.toInt).mapVoidWithConnectivity()
    }

    /**
     * guestApi is fetched once through let and used for this single call, the same as a direct
     * chained call.
     */
    override fun removeEvent(eventId: Int): Single<Result<Boolean, CustomError>> = guestApi().let {
        it.removeEvent(eventId).mapVoidWithConnectivity()
    }
    // endregion

    // region: EVENT MENUS
    override fun getEventMenus(eventId: Int): Single<Result<List<RemoteMenuItemEntity>, CustomError>> {
        return guestApi().getEventMenus(eventId).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun addEventMenu(eventId: Int, title: String): Single<Result<RemoteMenuItemEntity, CustomError>> {
        return guestApi().addEventMenu(eventId, title).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun editEventMenu(eventId: Int, menuId: Int, title: String): Single<Result<RemoteMenuItemEntity, CustomError>> {
        return guestApi().editEventMenu(eventId, menuId, title).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun removeEventMenu(eventId: Int, menuId: Int): Single<Result<Boolean, CustomError>> {
        // The service receives menuId before eventId, the reverse of this method's parameters,
        // whereas removeEventList passes eventId first.
        return guestApi().removeEventMenu(menuId, eventId).mapVoidWithConnectivity()
    }
    // endregion

    // region: EVENT LISTS
    override fun getEventLists(eventId: Int): Single<Result<List<RemoteListEntity>, CustomError>> {
        return guestApi().getEventLists(eventId).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun addEventList(eventId: Int, name: String): Single<Result<RemoteListEntity, CustomError>> {
        return guestApi().addEventList(eventId, name).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun editEventList(eventId: Int, listId: Int, name: String): Single<Result<RemoteListEntity, CustomError>> {
        return guestApi().editEventList(eventId, listId, name).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun removeEventList(eventId: Int, listId: Int): Single<Result<Boolean, CustomError>> {
        return guestApi().removeEventList(eventId, listId).mapVoidWithConnectivity()
    }
    // endregion

    // region: EVENT TABLES
    override fun getEventTables(eventId: Int): Single<Result<List<RemoteTableEntity>, CustomError>> {
        return guestApi().getEventTables(eventId).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun getEventTable(tableId: Int?, eventId: Int): Single<Result<RemoteTableResponseEntity, CustomError>> {
        // A null tableId is sent as 0.
        return guestApi().getEventTable(eventId, tableId ?: 0).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun addEventTable(
        eventId: Int,
        type: String,
        name: String,
        capacity: Int,
        order: Int?
    ): Single<Result<RemoteTableEntity, CustomError>> {
        // order may be null and is passed through unchanged; capacity, type and name are forwarded
        // without checks.
        return guestApi().addEventTable(eventId, type, name, capacity, order).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun editEventTable(
        eventId: Int,
        tableId: Int,
        type: String,
        name: String,
        capacity: Int,
        order: Int?
    ): Single<Result<RemoteTableEntity, CustomError>> {
        // The service takes tableId before eventId, although this method lists eventId first;
        // removeEventTable keeps eventId first.
        return guestApi().editEventTable(tableId, eventId, type, name, capacity, order).mapWithConnectivity().map {
            it.toFinalResult
        }
    }

    override fun removeEventTable(eventId: Int, tableId: Int): Single<Result<Boolean, CustomError>> {
        return guestApi().removeEventTable(eventId, tableId).mapVoidWithConnectivity()
    }
    // endregion

    // region: INVITATIONS
    override fun getInvitationInfo(): Single<Result<RemoteInvitationInfoEntity, CustomError>> {
        return guestApi().getInvitationInfo().mapWithConnectivity().map { it.toFinalResult }
    }

    override fun updateInvitationInfo(input: RemoteInvitationInfoInput): Single<Result<Boolean, CustomError>> {
        return guestApi().updateInvitationInfo(input).mapVoidWithConnectivity()
    }

    override fun sendInvitationMessage(input: RemoteInvitationMessageInput): Single<Result<Boolean, CustomError>> {
        // Success reflects only the HTTP status of the send request, not delivery of the message.
        return guestApi().sendInvitationMessage(input).mapVoidWithConnectivity()
    }

    override fun addInvitationTemplate(input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>> {
        return guestApi().addInvitationTemplate(input).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun editInvitationTemplate(templateId: Int, input: RemoteInvitationTemplateInput): Single<Result<RemoteInvitationTemplateEntity, CustomError>> {
        // templateId selects the template and input carries its fields; the updated template is
        // read from the response payload.
        return guestApi().editInvitationTemplate(templateId, input).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun uploadInvitationImage(imageFile: File): Single<Result<RemoteUrlEntity, CustomError>> {
        // The media type is always image/jpeg, whatever the file's real content. OkHttp reads the
        // file when it writes the request body, not here, so a missing file fails only when the
        // request is made.
        val requestBody = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // Uses the form field "image" with the fixed filename "invitationImage.jpg", so the local
        // file name is never sent.
        val part = MultipartBody.Part.createFormData("image", "invitationImage.jpg", requestBody)
        // The returned payload is unwrapped to RemoteUrlEntity, like every other body-returning
        // call.
        return guestApi().uploadInvitationImage(part).mapWithConnectivity().map { it.toFinalResult }
    }

    override fun createWebsite(input: RemoteWebsiteInfoInput): Single<Result<RemoteWeddingWebsiteEntity, CustomError>> {
        // The created website entity comes from the response payload; a 2xx reply with no body
        // becomes Failure(NotFound) through toResult.
        return guestApi().createWebsite(input).mapWithConnectivity().map { it.toFinalResult }
    }
    // endregion

}
