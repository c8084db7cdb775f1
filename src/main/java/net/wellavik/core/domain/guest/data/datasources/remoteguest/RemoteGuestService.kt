/*
 * Declares the Retrofit endpoints for the guest list, groups, events and their menus, lists and
 * tables, RSVP invitations and the wedding website. Calls that yield data wrap it in PojoResponse,
 * while calls returning Response<Void> have no body type, so only the status and headers tell the
 * outcome. Request data goes out in three ways: @Body objects serialized by the configured
 * converter, @FormUrlEncoded @Field values, and one @Multipart upload. Path placeholders are bound
 * by the name given in @Path, not by parameter position, so several methods list their ids in a
 * different order from their URL.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.PojoResponse

import io.reactivex.Single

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
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.home.RemoteGuestHomeEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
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

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns Single<Response<...>>. A non-2xx reply therefore still arrives as a
 * successful emission carrying the error code, and the Single only fails on network or
 * body-conversion errors.
 */
interface RemoteGuestService {
    /**
     * Retrofit URL-encodes term as a query parameter, so spaces and symbols in a search need no
     * escaping by the caller.
     */
    @GET("guestlist/guest/search")
    fun searchGuests(
        @Query("term") term: String,
    ): Single<Response<PojoResponse<List<RemoteGuestEntity>>>>

    @GET("guestlist/home")
    fun getHome(): Single<Response<PojoResponse<RemoteGuestHomeEntity>>>

    @GET("guestlist/rsvp/invitations/info")
    fun getInvitationInfo(): Single<Response<PojoResponse<RemoteInvitationInfoEntity>>>

    @POST("guestlist/rsvp/invitations/send")
    fun updateInvitationInfo(
        @Body body: RemoteInvitationInfoInput,
    ): Single<Response<Void>>

    @POST("guestlist/rsvp/invitations/message")
    fun sendInvitationMessage(
        @Body body: RemoteInvitationMessageInput,
    ): Single<Response<Void>>

    /**
     * Retrofit omits a null guestId from the query, giving a plain GET guestlist/guest/form.
     */
    @GET("guestlist/guest/form")
    fun getNewGuestForm(
        @Query("guestId") guestId: Int?,
    ): Single<Response<PojoResponse<RemoteNewGuestFormEntity>>>

    @POST("guestlist/guest")
    fun addGuest(
        @Body body: RemoteGuestInfoInput,
    ): Single<Response<PojoResponse<RemoteGuestInfoEntity>>>

    /**
     * Sends the same RemoteGuestInfoInput body as addGuest, but with PUT and the guest id as the
     * path segment.
     */
    @PUT("guestlist/guest/{id}")
    fun editGuest(
        @Path("id") guestId: Int,
        @Body body: RemoteGuestInfoInput,
    ): Single<Response<PojoResponse<RemoteGuestInfoEntity>>>

    @Multipart
    @POST("guestlist/rsvp/invitations/cover")
    fun uploadInvitationImage(
        @Part file: MultipartBody.Part,
    ): Single<Response<PojoResponse<RemoteUrlEntity>>>

    @POST("guestlist/rsvp/invitations/templates")
    fun addInvitationTemplate(
        @Body body: RemoteInvitationTemplateInput,
    ): Single<Response<PojoResponse<RemoteInvitationTemplateEntity>>>

    @PUT("guestlist/rsvp/invitations/templates/{templateId}")
    fun editInvitationTemplate(
        @Path("templateId") templateId: Int,
        @Body body: RemoteInvitationTemplateInput,
    ): Single<Response<PojoResponse<RemoteInvitationTemplateEntity>>>

    @GET("guestlist/rsvp/request/form")
    fun getRequestForm(): Single<Response<PojoResponse<RemoteRequestFormEntity>>>

    @GET("guestlist/pendingGuests")
    fun getPendingGuests(): Single<Response<PojoResponse<RemotePendingGuestEntity>>>

    /**
     * The form comes back as a raw JsonElement inside PojoResponse, left for the caller to read.
     */
    @GET("guestlist/event/form")
    fun getEventFormData(): Single<Response<PojoResponse<JsonElement>>>

    /**
     * trackMeals and seatingChart are sent as Int form fields, not Booleans, and the reply's
     * PojoResponse carries a bare Int.
     */
    @FormUrlEncoded
    @POST("guestlist/event")
    fun addEventSet(
        @Field("title") title: String,
        @Field("trackMeals") trackMeals: Int,
        @Field("seatingChart") seatingChart: Int,
    ): Single<Response<PojoResponse<Int>>>

    @GET("guestlist/event/{id}")
    fun getEvent(
        @Path("id") id: Int,
    ): Single<Response<PojoResponse<RemoteEventDetailEntity>>>

    @GET("guestlist/event/{id}/lists")
    fun getEventLists(
        @Path("id") id: Int,
    ): Single<Response<PojoResponse<List<RemoteListEntity>>>>

    @GET("guestlist/event/{id}/form")
    fun getEventForm(
        @Path("id") id: Int,
    ): Single<Response<PojoResponse<RemoteEventFormEntity>>>

    @DELETE("guestlist/event/{id}")
    fun removeEvent(
        @Path("id") id: Int,
    ): Single<Response<Void>>

    @GET("guestlist/analytics")
    fun getHomeAnalytics(): Single<Response<PojoResponse<RemoteEventAnalyticsEntity>>>

    @GET("guestlist/event/{idEvent}/tables")
    fun getEventTables(
        @Path("idEvent") idEvent: Int,
    ): Single<Response<PojoResponse<List<RemoteTableEntity>>>>

    @GET("guestlist/event/{id}/menus")
    fun getEventMenus(
        @Path("id") id: Int,
    ): Single<Response<PojoResponse<List<RemoteMenuItemEntity>>>>

    /**
     * Shares its path with assignGuestsToEvent; only GET versus PUT tells the two requests apart.
     */
    @GET("guestlist/event/{id}/guests")
    fun getGuestNotAdded(
        @Path("id") id: Int,
    ): Single<Response<PojoResponse<RemoteEventGuestsNotAddedEntity>>>

    @GET("guestlist/rsvp/guest/list")
    fun getListOfGuests(): Single<Response<PojoResponse<List<RemoteGuestEntity>>>>

    /**
     * Same path as getListOfGuests. The only difference is the eventId query parameter.
     */
    @GET("guestlist/rsvp/guest/list")
    fun getListOfGuestsByEvent(
        @Query("eventId") eventId: Int,
    ): Single<Response<PojoResponse<List<RemoteGuestEntity>>>>

    /**
     * Sets the email through a form PUT on the RSVP guest path, which differs from the
     * guestlist/guest/{id} path that editGuest uses.
     */
    @FormUrlEncoded
    @PUT("guestlist/rsvp/guest/{id}")
    fun setGuestEmail(
        @Path("id") id: Int,
        @Field("email") email: String,
    ): Single<Response<Void>>

    /**
     * The whole id list travels as one String, in whatever format the caller builds, as with the
     * other ids, guestIds and guestsToUnlink fields here.
     */
    @FormUrlEncoded
    @PUT("guestlist/guest/ignore")
    fun ignoreGuests(
        @Field("ids") ids: String,
    ): Single<Response<Void>>

    @GET("guestlist/event/{id}/analytics")
    fun getEventAnalytics(
        @Path("id") id: Int,
    ): Single<Response<PojoResponse<RemoteEventAnalyticsEntity>>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "guestlist/guest", hasBody = true)
    fun deleteGuests(
        @Field("ids") ids: String,
    ): Single<Response<Void>>

    /**
     * Sends the same three fields as addEventSet with PUT to the event's path, and reads no reply
     * body.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{id}")
    fun editEventSet(
        @Path("id") id: Int,
        @Field("title") title: String,
        @Field("trackMeals") trackMeals: Int,
        @Field("seatingChart") seatingChart: Int,
    ): Single<Response<Void>>

    @FormUrlEncoded
    @POST("guestlist/group")
    fun addGroup(
        @Field("name") name: String?,
    ): Single<Response<PojoResponse<RemoteGroupEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/group/{id}")
    fun editGroup(
        @Path("id") id: Int,
        @Field("name") name: String?,
    ): Single<Response<PojoResponse<RemoteGroupEntity>>>

    @DELETE("guestlist/event/{idEvent}/list/{idList}")
    fun removeEventList(
        @Path("idEvent") idEvent: Int,
        @Path("idList") idList: Int,
    ): Single<Response<Void>>

    /**
     * tableId is listed before eventId, against the URL order; both are Int, so a caller that
     * swaps them still compiles.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/table/{tableId}/guests")
    fun assignGuestsToTable(
        @Path("tableId") tableId: Int,
        @Path("eventId") eventId: Int,
        @Field("ids") ids: String,
    ): Single<Response<Void>>

    /**
     * The parent guest goes in the path, and the ids to detach from it go in one guestsToUnlink
     * String.
     */
    @FormUrlEncoded
    @PUT("guestlist/guest/{parentGuestId}/unlink")
    fun unlinkRelatedGuests(
        @Path("parentGuestId") parentGuestId: Int,
        @Field("guestsToUnlink") guestsToUnlink: String,
    ): Single<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{id}/guests")
    fun assignGuestsToEvent(
        @Path("id") id: Int,
        @Field("ids") guestsIds: String,
    ): Single<Response<Void>>

    /**
     * As with the table call, menuId comes before eventId in the parameters.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/menu/{menuId}/guests")
    fun assignGuestsToMenu(
        @Path("menuId") menuId: Int,
        @Path("eventId") eventId: Int,
        @Field("ids") guestsIds: String,
    ): Single<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/group/{idGroup}/guests")
    fun moveGuestsToGroup(
        @Path("idGroup") groupId: Int,
        @Field("ids") guestsIds: String,
    ): Single<Response<Void>>

    /**
     * Uses the field names guestIds and status rather than the ids key used by the assign calls.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/status")
    fun updateGuestStatus(
        @Path("eventId") eventId: Int,
        @Field("guestIds") guestsIds: String,
        @Field("status") status: Int,
    ): Single<Response<Void>>

    /**
     * listId precedes eventId, following the same pattern as the table and menu assign calls.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/list/{listId}/guests")
    fun assignGuestsToList(
        @Path("listId") listId: Int,
        @Path("eventId") eventId: Int,
        @Field("ids") guestsIds: String,
    ): Single<Response<Void>>

    /**
     * The capacity is sent as the form field size, and customType is nullable; when it is null,
     * Retrofit omits it and the body holds only type, name and size.
     */
    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/table")
    fun addEventTable(
        @Path("idEvent") idEvent: Int,
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("size") size: Int,
        @Field("customType") customType: Int?,
    ): Single<Response<PojoResponse<RemoteTableEntity>>>

    /**
     * tableId comes first here, matching getEventTable, while removeEventTable takes idEvent
     * first.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/table/{idTable}")
    fun editEventTable(
        @Path("idTable") tableId: Int,
        @Path("idEvent") idEvent: Int,
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("size") size: Int,
        @Field("customType") customType: Int?,
    ): Single<Response<PojoResponse<RemoteTableEntity>>>

    @GET("guestlist/event/{idEvent}/table/{idTable}")
    fun getEventTable(
        @Path("idTable") idTable: Int,
        @Path("idEvent") idEvent: Int,
    ): Single<Response<PojoResponse<RemoteTableResponseEntity>>>

    @GET("guestlist/rsvp/emailConfirmation")
    fun getEmailConfirmation(): Single<Response<PojoResponse<Boolean>>>

    @POST("guestlist/rsvp/weddingWebsite")
    fun createWebsite(
        @Body body: RemoteWebsiteInfoInput,
    ): Single<Response<PojoResponse<RemoteWeddingWebsiteEntity>>>

    /**
     * confirmGuests, ignoreGuests and deleteGuests each send the same single ids field; only the
     * HTTP method and path differ.
     */
    @FormUrlEncoded
    @PUT("guestlist/guest/confirm")
    fun confirmGuests(
        @Field("ids") ids: String,
    ): Single<Response<Void>>

    /**
     * Unlike getEventTable and editEventTable, idEvent is the first parameter here.
     */
    @DELETE("guestlist/event/{idEvent}/table/{idTable}")
    fun removeEventTable(
        @Path("idEvent") idEvent: Int,
        @Path("idTable") tableId: Int,
    ): Single<Response<Void>>

    /**
     * Removes guests from an event with a PUT on the remove path rather than a DELETE, and sends
     * guestIds instead of ids.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/remove")
    fun removeGuestsFromEvent(
        @Path("eventId") eventId: Int,
        @Field("guestIds") guestsIds: String,
    ): Single<Response<Void>>

    /**
     * guests is one String field, and a null event is left out of the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("guestlist/import")
    fun importGuests(
        @Field("guests") guests: String,
        @Field("event") event: Int?,
    ): Single<Response<Void>>

    /**
     * idMenu comes first here, while editEventMenu below takes idEvent first.
     */
    @DELETE("guestlist/event/{idEvent}/menu/{idMenu}")
    fun removeEventMenu(
        @Path("idMenu") idMenu: Int,
        @Path("idEvent") idEvent: Int,
    ): Single<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/menu/{idMenu}")
    fun editEventMenu(
        @Path("idEvent") idEvent: Int,
        @Path("idMenu") idMenu: Int,
        @Field("title") title: String,
    ): Single<Response<PojoResponse<RemoteMenuItemEntity>>>

    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/menu")
    fun addEventMenu(
        @Path("idEvent") idEvent: Int,
        @Field("title") title: String,
    ): Single<Response<PojoResponse<RemoteMenuItemEntity>>>

    @DELETE("guestlist/group/{id}")
    fun removeGroup(
        @Path("id") id: Int,
    ): Single<Response<Void>>

    /**
     * The list name is sent as the form field title, the same key the menu calls use.
     */
    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/list")
    fun addEventList(
        @Path("idEvent") idEvent: Int,
        @Field("title") title: String,
    ): Single<Response<PojoResponse<RemoteListEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/list/{idList}")
    fun editEventList(
        @Path("idEvent") idEvent: Int,
        @Path("idList") idList: Int,
        @Field("title") title: String,
    ): Single<Response<PojoResponse<RemoteListEntity>>>
}
