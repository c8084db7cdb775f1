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
 * Each call builds a fresh service against apiUrl, and connectivity is read through
 * isInternetAvailable at every check, never cached.
 */
class RemoteUserSettingsDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteSettingsDataSource {
    override suspend fun updateCommunitySettings(
        userSyxId: String,
        communitySettingsInput: CommunitySettingsInput
    ) {
        val response = createService().updateCommunitySettings(
            userSyxId,
            communitySettingsInput
        )
        checkResponse(response)
    }

    override suspend fun getSettings(userSyxId: String): RemoteSettingsEntity {
        val response = createService().getUserSettings(userSyxId = userSyxId)
        return ensureInternet(response)
    }

    override suspend fun editUserEmail(
        userId: String,
        email: String,
    ): RemoteUserSettingsCookiesResponse {
        val response = createService().getSettingsCookies(
            userId,
            EmailInput(
                email = email
            )
        )
        return ensureInternet(response)
    }

    override suspend fun deactivateAccount(userId: String, userAuth: String, userKey: String) {
        val response = createService().saveUserSettingsCookies(
            userId = userId,
            body = DeactivateAccountInput(
                mosUserAuth = userAuth,
                mosUserKey = userKey
            )
        )

        checkResponse(response)
    }

    override suspend fun unlinkAccount(userId: String, flagActive: Int) {
        val response = createService().deactivateAccount(
            userId = userId,
            body = UnlinkAccountInput(
                flagActive = flagActive
            )
        )
        checkResponse(response)
    }

    override suspend fun updatePasswordSettings(
        userId: String,
        password: String
    ): RemoteUserSettingsCookiesResponse {
        val response = createService().getSettingsCookiesByKey(
            userId = userId,
            body = PasswordInput(
                password = password
            )
        )
        return ensureInternet(response)
    }

    override fun getSettingsSingle(userId: String, email: String): Single<Result<Any, CustomError>> {
        val response = createService().linkAccount(
            userSyxId = userId,
            body = EmailInput(
                email = email
            )
        )
        return mapToResult(
            response
        )
    }

    /**
     * Runs after the request has already returned, so a received response is still dropped as
     * NoInternet when connectivity reads as missing at this point.
     */
    private fun <T> ensureInternet(value: T): T {
        if (!isInternetAvailable()) {
            throw NoInternet()
        }
        return value
    }

    /**
     * Connectivity is read when this method is called, not when the Single is subscribed. HTTP
     * failures become a Failure value instead of an error signal.
     */
    private fun mapToResult(response: Single<Response<Void>>): Single<Result<Any, CustomError>> {
        return if (isInternetAvailable()) {
            response
                .map {
                    when {
                        // A Void response carries no body, so success is reported only as true.
                        it.isSuccessful -> Success(true)
                        else -> Failure(
                            Throwable(it.errorBody()?.toString()).toCustomError(
                                it.code()
                            )
                        )
                    }
                }
        } else {
            Single.just(Failure(NoInternet()))
        }
    }

    /**
     * Connectivity takes precedence: with no connection NoInternet is thrown even when the
     * response holds an HTTP error status.
     */
    private fun checkResponse(response: Response<Unit>) {
        if (isInternetAvailable()) {
            throwIfError(response)
        } else {
            throw NoInternet()
        }
    }

    private fun throwIfError(response: Response<Unit>) {
        if (!response.isSuccessful) {
            // errorBody may be null, which gives a Throwable with a null message.
            Throwable(response.errorBody()?.toString()).also { throwable ->
                throw throwable.toCustomError(response.code())
            }
        }
    }

    // Maps an HTTP status code to the matching error type
    private fun Throwable.toCustomError(code: Int): CustomError = when (code) {
        // Only 400, 401 and 404 get their own type. Every other code, 403 and 5xx included,
        // becomes Unexpected, and the Throwable is kept in every case.
        400 -> BadRequest(throwable = this)
        401 -> Unauthorized(throwable = this)
        404 -> NotFound(throwable = this)
        else -> Unexpected(throwable = this)
    }

    private fun createService(): UserSettingsApi = httpClient.create(
        UserSettingsApi::class.java,
        apiUrl
    )
}
