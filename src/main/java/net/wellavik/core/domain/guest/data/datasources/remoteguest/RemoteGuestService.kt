package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.google.gson.JsonElement
import com.bravatec.android.lib.base.classes.PojoResponse

import io.reactivex.t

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

interface RemoteGuestService {
    @GET("guestlist/guest/search")
    fun searchGuests(
        @Query("term") term: String,
    ): t<Response<PojoResponse<List<RemoteGuestEntity>>>>

    @GET("guestlist/home")
    fun getHome(): t<Response<PojoResponse<RemoteGuestHomeEntity>>>

    @GET("guestlist/rsvp/invitations/info")
    fun getInvitationInfo(): t<Response<PojoResponse<RemoteInvitationInfoEntity>>>

    @POST("guestlist/rsvp/invitations/send")
    fun sendInvitations(
        @Body body: RemoteInvitationInfoInput,
    ): t<Response<Void>>

    @POST("guestlist/rsvp/invitations/message")
    fun sendInvitationMessage(
        @Body body: RemoteInvitationMessageInput,
    ): t<Response<Void>>

    @GET("guestlist/guest/form")
    fun getNewGuestForm(
        @Query("guestId") guestId: Int?,
    ): t<Response<PojoResponse<RemoteNewGuestFormEntity>>>

    @POST("guestlist/guest")
    fun createGuest(
        @Body body: RemoteGuestInfoInput,
    ): t<Response<PojoResponse<RemoteGuestInfoEntity>>>

    @PUT("guestlist/guest/{id}")
    fun updateGuest(
        @Path("id") guestId: Int,
        @Body body: RemoteGuestInfoInput,
    ): t<Response<PojoResponse<RemoteGuestInfoEntity>>>

    @Multipart
    @POST("guestlist/rsvp/invitations/cover")
    fun uploadInvitationCover(
        @Part file: MultipartBody.Part,
    ): t<Response<PojoResponse<RemoteUrlEntity>>>

    @POST("guestlist/rsvp/invitations/templates")
    fun createInvitationTemplate(
        @Body body: RemoteInvitationTemplateInput,
    ): t<Response<PojoResponse<RemoteInvitationTemplateEntity>>>

    @PUT("guestlist/rsvp/invitations/templates/{templateId}")
    fun updateInvitationTemplate(
        @Path("templateId") templateId: Int,
        @Body body: RemoteInvitationTemplateInput,
    ): t<Response<PojoResponse<RemoteInvitationTemplateEntity>>>

    @GET("guestlist/rsvp/request/form")
    fun getRequestForm(): t<Response<PojoResponse<RemoteRequestFormEntity>>>

    @GET("guestlist/pendingGuests")
    fun getPendingGuests(): t<Response<PojoResponse<RemotePendingGuestEntity>>>

    @GET("guestlist/event/form")
    fun getNewEventForm(): t<Response<PojoResponse<JsonElement>>>

    /**
     * trackMeals and seatingChart are Int form fields, although the data source takes Boolean, so
     * converting them is the caller's job. This call returns an Int in PojoResponse, while
     * updateEvent returns Void.
     */
    @FormUrlEncoded
    @POST("guestlist/event")
    fun createEvent(
        @Field("title") title: String,
        @Field("trackMeals") trackMeals: Int,
        @Field("seatingChart") seatingChart: Int,
    ): t<Response<PojoResponse<Int>>>

    @GET("guestlist/event/{id}")
    fun getEvent(
        @Path("id") id: Int,
    ): t<Response<PojoResponse<RemoteEventDetailEntity>>>

    @GET("guestlist/event/{id}/lists")
    fun getEventLists(
        @Path("id") id: Int,
    ): t<Response<PojoResponse<List<RemoteListEntity>>>>

    @GET("guestlist/event/{id}/form")
    fun getEventForm(
        @Path("id") id: Int,
    ): t<Response<PojoResponse<RemoteEventFormEntity>>>

    @DELETE("guestlist/event/{id}")
    fun deleteEvent(
        @Path("id") id: Int,
    ): t<Response<Void>>

    @GET("guestlist/analytics")
    fun getAnalytics(): t<Response<PojoResponse<RemoteEventAnalyticsEntity>>>

    @GET("guestlist/event/{idEvent}/tables")
    fun getEventTables(
        @Path("idEvent") idEvent: Int,
    ): t<Response<PojoResponse<List<RemoteTableEntity>>>>

    @GET("guestlist/event/{id}/menus")
    fun getEventMenus(
        @Path("id") id: Int,
    ): t<Response<PojoResponse<List<RemoteMenuItemEntity>>>>

    @GET("guestlist/event/{id}/guests")
    fun getEventNotAddedGuests(
        @Path("id") id: Int,
    ): t<Response<PojoResponse<RemoteEventGuestsNotAddedEntity>>>

    @GET("guestlist/rsvp/guest/list")
    fun getRsvpGuests(): t<Response<PojoResponse<List<RemoteGuestEntity>>>>

    /**
     * Same path as getRsvpGuests. The only difference is the eventId query parameter.
     */
    @GET("guestlist/rsvp/guest/list")
    fun getRsvpGuestsForEvent(
        @Query("eventId") eventId: Int,
    ): t<Response<PojoResponse<List<RemoteGuestEntity>>>>

    @FormUrlEncoded
    @PUT("guestlist/rsvp/guest/{id}")
    fun updateRsvpGuestEmail(
        @Path("id") id: Int,
        @Field("email") email: String,
    ): t<Response<Void>>

    /**
     * ids is one String, not a list. The caller decides how the ids are joined, and the server has
     * to accept that format.
     */
    @FormUrlEncoded
    @PUT("guestlist/guest/ignore")
    fun ignoreGuests(
        @Field("ids") ids: String,
    ): t<Response<Void>>

    @GET("guestlist/event/{id}/analytics")
    fun getEventAnalytics(
        @Path("id") id: Int,
    ): t<Response<PojoResponse<RemoteEventAnalyticsEntity>>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "guestlist/guest", hasBody = true)
    fun deleteGuests(
        @Field("ids") ids: String,
    ): t<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{id}")
    fun updateEvent(
        @Path("id") id: Int,
        @Field("title") title: String,
        @Field("trackMeals") trackMeals: Int,
        @Field("seatingChart") seatingChart: Int,
    ): t<Response<Void>>

    /**
     * A null name makes Retrofit skip the field, so the form body can end up with no fields.
     */
    @FormUrlEncoded
    @POST("guestlist/group")
    fun createGroup(
        @Field("name") name: String?,
    ): t<Response<PojoResponse<RemoteGroupEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/group/{id}")
    fun updateGroup(
        @Path("id") id: Int,
        @Field("name") name: String?,
    ): t<Response<PojoResponse<RemoteGroupEntity>>>

    @DELETE("guestlist/event/{idEvent}/list/{idList}")
    fun deleteList(
        @Path("idEvent") idEvent: Int,
        @Path("idList") idList: Int,
    ): t<Response<Void>>

    /**
     * The form field is ids here, while updateGuestStatus and removeGuestsFromEvent use guestIds.
     * Renaming any of them to match the others changes what the server receives.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/table/{tableId}/guests")
    fun removeTableGuests(
        @Path("eventId") eventId: Int,
        @Path("tableId") tableId: Int,
        @Field("ids") ids: String,
    ): t<Response<Void>>

    /**
     * The ids go in a field named guestsToUnlink, not ids.
     */
    @FormUrlEncoded
    @PUT("guestlist/guest/{parentGuestId}/unlink")
    fun unlinkGuests(
        @Path("parentGuestId") parentGuestId: Int,
        @Field("guestsToUnlink") guestsToUnlink: String,
    ): t<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{id}/guests")
    fun addGuestsToEvent(
        @Path("id") id: Int,
        @Field("ids") guestsIds: String,
    ): t<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/menu/{menuId}/guests")
    fun updateMenuGuests(
        @Path("eventId") eventId: Int,
        @Path("menuId") menuId: Int,
        @Field("ids") guestsIds: String,
    ): t<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/group/{idGroup}/guests")
    fun addGuestsToGroup(
        @Path("idGroup") groupId: Int,
        @Field("ids") guestsIds: String,
    ): t<Response<Void>>

    /**
     * Uses guestIds rather than ids. status is sent as the raw Int it was given.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/status")
    fun updateGuestStatus(
        @Path("eventId") eventId: Int,
        @Field("guestIds") guestsIds: String,
        @Field("status") status: Int,
    ): t<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/list/{listId}/guests")
    fun updateListGuests(
        @Path("eventId") eventId: Int,
        @Path("listId") listId: Int,
        @Field("ids") guestsIds: String,
    ): t<Response<Void>>

    /**
     * customType may be null. Retrofit then leaves the field out of the form; updateTable does the
     * same.
     */
    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/table")
    fun createTable(
        @Path("idEvent") idEvent: Int,
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("size") size: Int,
        @Field("customType") customType: Int?,
    ): t<Response<PojoResponse<RemoteTableEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/table/{idTable}")
    fun updateTable(
        @Path("idEvent") idEvent: Int,
        @Path("idTable") tableId: Int,
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("size") size: Int,
        @Field("customType") customType: Int?,
    ): t<Response<PojoResponse<RemoteTableEntity>>>

    /**
     * Both path segments are non-null Int, so this URL cannot be built without an event id.
     */
    @GET("guestlist/event/{idEvent}/table/{idTable}")
    fun getTable(
        @Path("idEvent") idEvent: Int,
        @Path("idTable") idTable: Int,
    ): t<Response<PojoResponse<RemoteTableResponseEntity>>>

    @GET("guestlist/rsvp/emailConfirmation")
    fun getEmailConfirmation(): t<Response<PojoResponse<Boolean>>>

    @POST("guestlist/rsvp/weddingWebsite")
    fun createWeddingWebsite(
        @Body body: RemoteWebsiteInfoInput,
    ): t<Response<PojoResponse<RemoteWeddingWebsiteEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/guest/confirm")
    fun confirmGuests(
        @Field("ids") ids: String,
    ): t<Response<Void>>

    @DELETE("guestlist/event/{idEvent}/table/{idTable}")
    fun deleteTable(
        @Path("idEvent") idEvent: Int,
        @Path("idTable") tableId: Int,
    ): t<Response<Void>>

    /**
     * Uses guestIds rather than ids, like updateGuestStatus.
     */
    @FormUrlEncoded
    @PUT("guestlist/event/{eventId}/remove")
    fun removeGuestsFromEvent(
        @Path("eventId") eventId: Int,
        @Field("guestIds") guestsIds: String,
    ): t<Response<Void>>

    /**
     * guests is a single String field. A null event is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("guestlist/import")
    fun importGuests(
        @Field("guests") guests: String,
        @Field("event") event: Int?,
    ): t<Response<Void>>

    @DELETE("guestlist/event/{idEvent}/menu/{idMenu}")
    fun deleteMenu(
        @Path("idEvent") idEvent: Int,
        @Path("idMenu") idMenu: Int,
    ): t<Response<Void>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/menu/{idMenu}")
    fun updateMenu(
        @Path("idEvent") idEvent: Int,
        @Path("idMenu") idMenu: Int,
        @Field("title") title: String,
    ): t<Response<PojoResponse<RemoteMenuItemEntity>>>

    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/menu")
    fun createMenu(
        @Path("idEvent") idEvent: Int,
        @Field("title") title: String,
    ): t<Response<PojoResponse<RemoteMenuItemEntity>>>

    @DELETE("guestlist/group/{id}")
    fun deleteGroup(
        @Path("id") id: Int,
    ): t<Response<Void>>

    @FormUrlEncoded
    @POST("guestlist/event/{idEvent}/list")
    fun createGuestList(
        @Path("idEvent") idEvent: Int,
        @Field("title") title: String,
    ): t<Response<PojoResponse<RemoteListEntity>>>

    @FormUrlEncoded
    @PUT("guestlist/event/{idEvent}/list/{idList}")
    fun updateGuestList(
        @Path("idEvent") idEvent: Int,
        @Path("idList") idList: Int,
        @Field("title") title: String,
    ): t<Response<PojoResponse<RemoteListEntity>>>
}
