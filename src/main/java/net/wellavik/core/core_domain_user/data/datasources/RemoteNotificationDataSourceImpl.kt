/*
 * Reads and updates a user's notification settings through a lazily created HTTP service, checking
 * connectivity before each request and again after its response arrives. A read returns the
 * service's entity as it is. An update goes through sendUpdate, which rechecks connectivity and
 * then runs checkResponse. checkResponse turns an unsuccessful status into a typed CustomError
 * through toCustomError. Every failed connectivity check throws NoInternet.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_user.data.entities.notifications.RemoteNotificationsSettingsEntity
import net.wellavik.core.core_domain_user.data.services.NotificationsSettingsApi
import net.wellavik.core.core_domain_user.domain.entities.notifications.UpdateNotificationsInput
import retrofit2.Response

class RemoteNotificationDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteNotificationsDataSource, Converter {
    private val notificationService: NotificationsSettingsApi by lazy {
        httpClient.create(NotificationsSettingsApi::class.java, apiUrl)
    }

    /**
     * Connectivity is checked before the request and again by requireInternet once the settings
     * arrive; if the connection drops in between, NoInternet is thrown and the fetched result is
     * dropped.
     */
    override suspend fun getNotifications(userId: String): RemoteNotificationsSettingsEntity {
        if (!isInternetAvailable()) throw NoInternet()
        return requireInternet(notificationService.getNotificationsSettings(userId))
    }

    override suspend fun updateNotifications(userId: String, updateNotificationsInput: UpdateNotificationsInput) {
        // Connectivity is checked before the request is sent, and being offline throws
        // NoInternet.
        if (!isInternetAvailable()) throw NoInternet()
        sendUpdate(notificationService.updateNotificationsSettings(userId, updateNotificationsInput))
    }

    /**
     * Only a response outside the 2xx range throws, so a successful update returns silently. The
     * error body text, if present, becomes the message of the cause.
     */
    @Throws(CustomError::class)
    private fun checkResponse(response: Response<Unit>) {
        if (!response.isSuccessful) {
            throw (
                toCustomError(
                    response.code(),
                    Throwable(response.errorBody()?.string())
                )
                )
        }
    }

    // Hands back the value only while a connection is available
    private fun <T> requireInternet(value: T): T = when (isInternetAvailable()) {
        true -> value
        false -> throw NoInternet()
    }

    /**
     * Runs after the update request has completed, so being offline at this point throws
     * NoInternet without the response status ever being inspected.
     */
    private fun sendUpdate(response: Response<Unit>) {
        if (isInternetAvailable()) {
            checkResponse(response)
        } else {
            throw NoInternet()
        }
    }

    /**
     * Maps status codes to error types: for example, 404 becomes NotFound, while 403 or 500 fall
     * through to Unexpected.
     */
    private fun toCustomError(httpCode: Int, exception: Throwable): CustomError {
        return when (httpCode) {
            400 -> BadRequest(cause = exception)
            401 -> Unauthorized(cause = exception)
            404 -> NotFound(cause = exception)
            else -> Unexpected(cause = exception)
        }
    }
}
