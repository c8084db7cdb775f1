/*
 * Describes the mailbox HTTP API for Retrofit: listing and reading conversations, changing their
 * read, archive and deletion state, sending messages, uploading attachments and updating a
 * payment. Every call is a Single except the attachment upload, which is an Observable and so can
 * emit more than once. Responses that carry data are wrapped in PojoResponse, while state changes
 * that return no body use Response<Void>.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services

import com.bravatec.android.lib.base.classes.PojoResponse
import io.reactivex.Observable
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteAttachmentEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteConversationEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxStateEntity
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This interface contain the API endpoints that are related to the mailbox.
 */
internal interface MailboxService {

    /**
     * Retrofit leaves out a null search or folder, so the query string may carry only the page.
     */
    @GET("mailbox/conversations")
    fun getInbox(@Query("page") page: Int, @Query("search") search: String?, @Query("folder") folder: Int?): Single<Response<PojoResponse<RemoteInboxEntity>>>

    @GET("mailbox/conversations/{id}")
    fun getConversation(@Path("id") id: Int): Single<Response<PojoResponse<RemoteConversationEntity>>>

    @POST("mailbox/conversations/{id}/updatePayment")
    fun updatePayment(@Path("id") id: Int, @Query("token") token: String): Single<Response<Void>>

    @GET("mailbox/friends")
    fun getFriends(): Single<Response<PojoResponse<List<RemoteFriendEntity>>>>

    /**
     * Retrofit repeats ids[] once per list element, so a list of "42-3" and "7-1" is sent as
     * ids[]=42-3&ids[]=7-1. The other bulk endpoints below encode their ids the same way.
     */
    @PUT("mailbox/conversations/unarchive")
    fun unarchiveConversations(@Query("ids[]") ids: List<String>): Single<Response<Void>>

    /**
     * Unlike archive and unarchive, the read and unread calls return an inbox state body, which
     * the repository converts.
     */
    @PUT("mailbox/conversations/unread")
    fun markUnread(@Query("ids[]") ids: List<String>): Single<Response<PojoResponse<RemoteInboxStateEntity>>>

    @PUT("mailbox/conversations/archive")
    fun archiveConversations(@Query("ids[]") ids: List<String>): Single<Response<Void>>

    @PUT("mailbox/conversations/read")
    fun markRead(@Query("ids[]") ids: List<String>): Single<Response<PojoResponse<RemoteInboxStateEntity>>>

    @POST("mailbox/conversations/{id}/attachments")
    fun uploadAttachment(@Path("id") id: Int, @Body body: RequestBody): Observable<Response<PojoResponse<RemoteAttachmentEntity>>>

    /**
     * This call mixes encodings. weddingVendorPaymentId goes in the query string, while body,
     * attachment ids and traffic data are sent as form fields. Retrofit omits any nullable value
     * that is null.
     */
    @FormUrlEncoded
    @POST("mailbox/conversations/{id}/messages")
    fun sendMessage(@Path("id") id: Int, @Query("weddingVendorPaymentId") weddingVendorPaymentId: Int?, @Field("body") text: String, @Field("attachmentIds[]") attachmentIds: List<String>?, @Field("trafficProviderData") trafficProviderData: String?): Single<Response<PojoResponse<RemoteConversationEntity.Message>>>

    /**
     * Deletion also passes its ids as repeated query parameters rather than as a request body.
     */
    @DELETE("mailbox/conversations")
    fun deleteConversations(@Query("ids[]") ids: List<String>): Single<Response<Void>>
}
