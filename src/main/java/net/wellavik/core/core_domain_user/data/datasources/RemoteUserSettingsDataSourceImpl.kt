/*
 * Sends user-settings changes to a remote API and turns connectivity and HTTP status into errors.
 * Each method builds a UserSettingsApi from the HTTP client and API URL, makes one call, then
 * passes the outcome along one of three paths. Suspend calls returning Unit go through
 * checkResponse, which throws on failure. Suspend calls returning a body go through
 * ensureInternet, which only checks connectivity. The Rx link call goes through mapToResult, which
 * wraps the outcome in a Result instead of throwing.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.http_client.client.HttpClient
import io.reactivex.Single
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteSettingsEntity
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteUserSettingsCookiesResponse
import net.wellavik.core.core_domain_user.data.services.UserSettingsApi
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput
import net.wellavik.core.core_domain_user.domain.entities.settings.DeactivateAccountInput
import net.wellavik.core.core_domain_user.domain.entities.settings.EmailInput
import net.wellavik.core.core_domain_user.domain.entities.settings.PasswordInput
import net.wellavik.core.core_domain_user.domain.entities.settings.UnlinkAccountInput
import retrofit2.Response

/**
 * isInternetAvailable is called on every check rather than read once, so each request sees the
 * connectivity state at that moment.
 */
class RemoteUserSettingsDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteSettingsDataSource {
    override suspend fun saveCommunitySettings(
        userId: String,
        input: CommunitySettingsInput
    ) {
        val response = createService().updateCommunitySettings(
            userId,
            input
        )
        // Connectivity is checked only after the call has returned; when online, the response
        // status decides whether an error is thrown.
        checkResponse(response)
    }

    override suspend fun getSettings(userId: String): RemoteSettingsEntity {
        val response = createService().getUserSettings(userId)
        // When online, the parsed entity is returned unchanged; its HTTP status is not inspected
        // by this class.
        return ensureInternet(response)
    }

    override suspend fun updateEmail(
        userId: String,
        email: String,
    ): RemoteUserSettingsCookiesResponse {
        val response = createService().updateEmail(
            userId,
            EmailInput(
                email = email
            )
        )
        return ensureInternet(response)
    }

    override suspend fun deactivateAccount(userId: String, reason: String, password: String) {
        val response = createService().deactivateAccount(
            userId,
            DeactivateAccountInput(
                reason = reason,
                password = password
            )
        )

        checkResponse(response)
    }

    override suspend fun unlinkAccount(userId: String, flagActive: Int) {
        val response = createService().unlinkAccount(
            userId,
            UnlinkAccountInput(
                flagActive = flagActive
            )
        )
        checkResponse(response)
    }

    override suspend fun updatePassword(
        userId: String,
        password: String
    ): RemoteUserSettingsCookiesResponse {
        val response = createService().updatePassword(
            userId,
            PasswordInput(
                password = password
            )
        )
        return ensureInternet(response)
    }

    /**
     * This method does not suspend and reports errors as a Failure value rather than throwing,
     * unlike the other methods here.
     */
    override fun linkAccount(userId: String, email: String): Single<Result<Any, CustomError>> {
        val response = createService().linkAccount(
            userId,
            EmailInput(
                email = email
            )
        )
        return mapToResult(
            response
        )
    }

    /**
     * Generic so the suspend methods can hand back their parsed body in one expression; it throws
     * NoInternet when offline and otherwise returns the value untouched.
     */
    private fun <T> ensureInternet(value: T): T {
        if (!isInternetAvailable()) {
            throw NoInternet()
        }
        return value
    }

    private fun mapToResult(response: Single<Response<Void>>): Single<Result<Any, CustomError>> {
        // Connectivity is read when linkAccount is called, not when the Single is subscribed, so a
        // later subscription keeps the choice made at that moment.
        return if (isInternetAvailable()) {
            response
                .map {
                    when {
                        // Any 2xx code counts as success; the body is Void, so only true is
                        // reported.
                        it.isSuccessful -> Success(true)
                        else -> Failure(
                            Throwable(it.errorBody()?.string()).toCustomError(
                                it.code()
                            )
                        )
                    }
                }
        } else {
            // When offline, the request Single is never subscribed and a ready Failure(NoInternet)
            // is emitted instead.
            Single.just(Failure(NoInternet()))
        }
    }

    private fun checkResponse(response: Response<Unit>) {
        if (isInternetAvailable()) {
            throwIfError(response)
        } else {
            throw NoInternet()
        }
    }

    /**
     * The error body text becomes the message of the wrapped cause; a missing body gives a null
     * message.
     */
    private fun throwIfError(response: Response<Unit>) {
        if (!response.isSuccessful) {
            Throwable(response.errorBody()?.string()).also { throwable ->
                throw throwable.toCustomError(response.code())
            }
        }
    }

    // Maps an HTTP status code to the matching error type
    private fun Throwable.toCustomError(code: Int): CustomError = when (code) {
        // For example, 401 maps to Unauthorized, while 403 or 500 fall through to Unexpected.
        400 -> BadRequest(cause = this)
        401 -> Unauthorized(cause = this)
        404 -> NotFound(cause = this)
        else -> Unexpected(cause = this)
    }

    /**
     * A new service instance is created for every request, always against the same base URL.
     */
    private fun createService(): UserSettingsApi = httpClient.create(
        UserSettingsApi::class.java,
        apiUrl
    )
}
