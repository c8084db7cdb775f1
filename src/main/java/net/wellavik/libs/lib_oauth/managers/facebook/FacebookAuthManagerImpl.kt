/*
 * Runs Facebook login and the Graph "me" request, turning each SDK callback into a one-shot
 * SingleSubject result. fetchAccessToken starts a login with the permissions from a string-array
 * resource and completes its subject from a login callback registered on the injected
 * CallbackManager; that callback fires only if the host forwards its activity results into that
 * manager. fetchUserInfo reads the SDK's current access token, so it is meant to follow a
 * successful login. SDK errors, cancellation and null responses are emitted as Failure values, not
 * as Single errors.
 */
package net.wellavik.libs.lib_oauth.managers.facebook

import android.app.Activity
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.subjects.SingleSubject
import net.wellavik.libs.lib_oauth.R
import net.wellavik.libs.lib_oauth.extensions.facebookPictureUrl
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

internal class FacebookAuthManagerImpl(
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val activity: Activity
) : FacebookAuthManager {

    /**
     * The subject completes once, from whichever login callback fires first; RxJava ignores any
     * later onSuccess on it.
     */
    override fun fetchAccessToken(): SingleSubject<Result<String, ErrorResponse>> {

        val subject = SingleSubject.create<Result<String, ErrorResponse>>()
        val requestedPermissions = activity.resources.getStringArray(R.array.thirdparty_login_permissions).asList()

        loginManager.logInWithReadPermissions(activity, requestedPermissions)
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                subject.onSuccess(Failure(ErrorResponse.Unexpected(error)))
            }

            override fun onSuccess(result: LoginResult) {
                // Only the token string is emitted; the SDK itself sets the current AccessToken,
                // which fetchUserInfo later reads.
                subject.onSuccess(Success(result.accessToken.token))
            }

            override fun onCancel() {
                // Cancellation gets its own FacebookError so callers can tell it apart from a real
                // failure.
                subject.onSuccess(Failure(FacebookError.Cancelled))
            }
        })

        return subject

    }

    override fun fetchUserInfo(): SingleSubject<Result<UserInfo, ErrorResponse>> {

        val subject = SingleSubject.create<Result<UserInfo, ErrorResponse>>()
        // The same token is sent with the request and later copied into the parsed result.
        val token = AccessToken.getCurrentAccessToken()
        val request = GraphRequest.newMeRequest(token) { jsonObject, response ->
            response?.run {

                // A non-null response.error takes precedence over the body. A null body still yields
                // a Failure, so the subject always gets a result.
                error?.run { subject.onSuccess(Failure(ErrorResponse.Unexpected(exception))) }
                    ?: jsonObject?.run {

                        // JSONObject.put mutates and returns the same object, so the Graph body
                        // gains accessToken and avatar keys before the Gson parse, with avatar
                        // derived from the id field.
                        val zombieGoldJsonObject = this
                            .put("accessToken", token?.token)
                            .put("avatar", getString("id").facebookPictureUrl())


                        // Gson parses text, so the JSONObject is turned back into a string first.
                        val sentModel = Gson().fromJson(zombieGoldJsonObject.toString(),  UserInfo::class.java)

                        subject.onSuccess(Success(sentModel))
                    }
                    ?: run { subject.onSuccess(Failure(ErrorResponse.Unexpected(Throwable()))) }

            } ?: subject.onSuccess(Failure(ErrorResponse.Unexpected(NullPointerException())))
        }
        // Limits the Graph fields to id, name and email; id is required for the avatar URL above.
        request.parameters = Bundle().apply { putString("fields", "id,name,email") }
        // Runs asynchronously, so the subject is returned before the callback completes it.
        request.executeAsync()

        return subject
    }
}
