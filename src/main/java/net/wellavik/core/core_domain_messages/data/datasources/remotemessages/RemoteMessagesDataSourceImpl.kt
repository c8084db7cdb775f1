/*
 * Wraps Retrofit calls to a mailbox service (on the user API URL) and a vendor service (on the
 * tools API URL) as Rx streams of Result values with CustomError. Each call builds a fresh service
 * through the HttpClient and checks connectivity through the injected lambda. An offline device
 * yields Failure(NoInternet) as a value rather than a stream error. A Response becomes Success or
 * Failure by HTTP status, and payloads wrapped in PojoResponse are unwrapped to their inner
 * response. Attachment upload is an Observable that emits percentage progress from the request
 * body, then a final Progression carrying the uploaded entity.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResponse
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.extensions.fileName
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.base.interfaces.MimeTypeManager
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpProgressRequestBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteAttachmentEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteConversationEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxStateEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services.MailboxService
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services.VendorService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * Connectivity failures and HTTP failures both reach callers as Failure items inside successful
 * Singles or Observables, so subscribers must inspect the Result instead of relying on onError.
 */
class RemoteMessagesDataSourceImpl : RemoteInboxDataSource, Converter, MimeTypeManager {

    private val httpClient: HttpClient
    private val userApiUrl: String
    private val toolsApiUrl: String
    /**
     * Read when a Single-returning method is called (inside toResultSingle or toVoidResultSingle)
     * and when the upload Observable is subscribed, not on each later resubscription.
     */
    private val isInternetAvailable: () -> Boolean

    constructor(
        httpClient: HttpClient,
        userApiUrl: String,
        toolsApiUrl: String,
        isInternetAvailable: () -> Boolean
    ){
        this.httpClient = httpClient
        this.userApiUrl = userApiUrl
        this.toolsApiUrl = toolsApiUrl
        this.isInternetAvailable = isInternetAvailable
    }
    /** Inbox Datasource implementation **/

    override fun fetchInbox(
        page: Int,
        search: String?,
        folder: Int?
    ): Single<Result<RemoteInboxEntity, CustomError>> = createMessagesService()
        .getInbox(page, search, folder)
        .toResultSingle()
        .map { result -> result.unwrapPojoResult() }

    /**
     * Goes through the same connectivity check, status mapping and PojoResponse unwrapping as
     * fetchInbox.
     */
    override fun fetchConversation(
        conversationId: Int
    ): Single<Result<RemoteConversationEntity, CustomError>> = createMessagesService()
        .getConversation(conversationId)
        .toResultSingle()
        .map { result -> result.unwrapPojoResult() }

    override fun fetchFriends(): Single<Result<List<RemoteFriendEntity>, CustomError>> = createMessagesService()
        .getFriends()
        .toResultSingle()
        .map { result -> result.unwrapPojoResult() }

    /**
     * Null weddingVendorPaymentId, attachmentIds or trafficProviderData are passed to the service
     * unchanged; the returned message is unwrapped from PojoResponse.
     */
    override fun sendMessage(
        conversationId: Int,
        weddingVendorPaymentId: Int?,
        body: String,
        attachmentIds: List<String>?,
        trafficProviderData: String?
    ): Single<Result<RemoteConversationEntity.Message, CustomError>> = createMessagesService().sendMessage(
        conversationId, weddingVendorPaymentId, body, attachmentIds, trafficProviderData
    )
        .toResultSingle()
        .map { result -> result.unwrapPojoResult() }

    /**
     * Emission order: zero or more Success(Progression(percentage)), then either
     * Success(Progression(100f, entity)) followed by completion, or a Failure item.
     */
    override fun uploadAttachment(
        conversationId: Int,
        attachment: File
    ): Observable<Result<Progression<RemoteAttachmentEntity>, CustomError>> = Observable.create { emitter ->
        if(isInternetAvailable()){
            // Registering the composite as the emitter's disposable means that disposing the
            // downstream subscriber cancels both the progress subscription and the upload call.
            val compositeDisposable = CompositeDisposable()
            emitter.setDisposable(compositeDisposable)
            try {
                // A file whose MIME type cannot be resolved throws BadRequest, which the catch
                // below turns into a Failure item followed by completion.
                val mediaType = attachment.toMimeType?.toMediaTypeOrNull() ?: throw BadRequest(message = "MediaType not found")
                val progressRequestBody = HttpProgressRequestBody(attachment, mediaType)
                val requestParams = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        name = "file",
                        filename = attachment.fileName,
                        body = progressRequestBody
                    )
                    .build()
                // The progress subscription is attached before the upload starts, so percentages
                // reported while the body is written reach the emitter.
                progressRequestBody.progression
                    .subscribe { percentage ->
                        emitter.onNext(Success(Progression(percentage)))
                    }
                    .addTo(compositeDisposable)
                // The inner subscribe has empty handlers because all forwarding happens in the
                // doOn callbacks.
                createMessagesService().uploadAttachment(conversationId, requestParams)
                    .doOnComplete {
                        emitter.onComplete()
                        compositeDisposable.dispose()
                    }
                    .doOnError {
                        emitter.onError(it)
                        compositeDisposable.dispose()
                    }
                    .doOnNext { response ->
                        val result = response.toResult()
                        // On success the final item carries 100f together with the entity taken
                        // from the PojoResponse.
                        if(result is Success){
                            emitter.onNext(Success(Progression(100f, result.value.response)))
                            emitter.onComplete()
                        }else if(result is Failure){
                            emitter.onNext(result)
                        }
                        // Disposing after the first response stops any further progress items from
                        // the request body.
                        compositeDisposable.dispose()
                    }
                    .subscribe({}, {})
                    .addTo(compositeDisposable)
            } catch (error: CustomError) {
                emitter.onNext(Failure(error))
                emitter.onComplete()
            }
        }else{
            // Offline state is reported as an item plus completion, matching the offline case of
            // the Single-based methods.
            emitter.onNext(Failure(NoInternet()))
            emitter.onComplete()
        }
    }

    /**
     * Goes to the vendor service on the tools URL, sending booked as an integer through the toInt
     * extension.
     */
    override fun changeBookingState(
        conversationId: Int, booked: Boolean
    ): Single<Result<Any, CustomError>> = createPreferencesService()
            .updateVendorBooking(conversationId, booked.toInt)
            .toVoidResultSingle()

    override fun updatePayment(
        conversationId: Int, paymentToken: String
    ): Single<Result<Any, CustomError>> = createMessagesService()
            .updatePayment(conversationId, paymentToken)
            .toVoidResultSingle()

    /**
     * Only success or failure matters here; the response body is not read.
     */
    override fun deleteConversations(conversations: List<String>): Single<Result<Any, CustomError>> = createMessagesService().deleteConversations(conversations)
            .toVoidResultSingle()

    override fun changeArchiveState(
        conversations: List<String>, archived: Boolean
    ): Single<Result<Any, CustomError>> = when(archived){
        // archived set to true archives the given conversations and false unarchives them.
        true -> createMessagesService().archiveConversations(conversations)
        false -> createMessagesService().unarchiveConversations(conversations)
    }.toVoidResultSingle()

    /**
     * Unlike the archive and delete calls, this returns a body: the inbox state, unwrapped from
     * PojoResponse.
     */
    override fun changeReadState(
        conversations: List<String>, read: Boolean
    ): Single<Result<RemoteInboxStateEntity, CustomError>> = when(read){
        true -> createMessagesService().markRead(conversations)
        false -> createMessagesService().markUnread(conversations)
    }.toResultSingle().map { result -> result.unwrapPojoResult() }

    /** Retrofit services creators **/

    private fun createMessagesService(): MailboxService =
        httpClient.create(MailboxService::class.java, userApiUrl)

    /**
     * Uses toolsApiUrl, while every other call goes through createMessagesService on userApiUrl.
     */
    private fun createPreferencesService(): VendorService =
        httpClient.create(VendorService::class.java, toolsApiUrl)

    /** httpClient call conversions **/

    private fun <T> Single<Response<T>>.toResultSingle(): Single<Result<T, CustomError>> = when {
        // The check runs when this extension is applied, so offline callers get Single.just and
        // the service Single is never subscribed.
        isInternetAvailable() -> map { it.toResult() }
        else -> Single.just(Failure(NoInternet()) as Result<T, CustomError>)
    }

    /**
     * Same offline rule as toResultSingle, for endpoints that return no body.
     */
    private fun Single<Response<Void>>.toVoidResultSingle(): Single<Result<Any, CustomError>> = when {
        isInternetAvailable() -> map { it.toVoidResult() }
        else -> Single.just(Failure(NoInternet()) as Result<Any, CustomError>)
    }

    private fun <T> Response<T>.toResult(): Result<T, CustomError> = when {
        // A successful response with a null body, such as an empty 2xx reply, becomes
        // Failure(NotFound()) with no cause. A failed response wraps the error body text in a
        // Throwable message before the status is mapped.
        isSuccessful -> body()?.let { Success(it) } ?: Failure(NotFound())
        else -> Failure((Throwable(message = errorBody()?.string())).toCustomError(code()))
    }

    private fun Response<Void>.toVoidResult(): Result<Any, CustomError> = when {
        // Any 2xx counts as Success(true), whatever the body.
        isSuccessful -> Success(true)
        else -> Failure((Throwable(message = errorBody()?.string())).toCustomError(code()))
    }

    /**
     * For example, 401 becomes Unauthorized and 500 becomes Unexpected, and each error has the
     * error-body Throwable as its cause.
     */
    private fun Throwable.toCustomError(httpCode: Int): CustomError = when (httpCode) {
        400 -> BadRequest(cause = this)
        401 -> Unauthorized(cause = this)
        404 -> NotFound(cause = this)
        else -> Unexpected(cause = this)
    }

    /**
     * A Failure passes through unchanged; a Success is rebuilt around the PojoResponse's inner
     * response.
     */
    private fun <T> Result<PojoResponse<T>, CustomError>.unwrapPojoResult(): Result<T, CustomError> = when (this) {
        is Success -> Success(value.response)
        is Failure -> this
    }
}
