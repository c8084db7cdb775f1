package net.wellavik.libs.lib_oauth.managers.facebook

import android.app.Activity
import android.os.Bundle
import com.facebook.a
import com.facebook.j0
import com.facebook.login.d0
import com.facebook.login.f0
import com.facebook.m
import com.facebook.o
import com.facebook.s
import com.google.gson.f
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.subjects.d
import net.wellavik.libs.lib_oauth.R
import net.wellavik.libs.lib_oauth.extensions.facebookPictureUrl
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

internal class FacebookAuthManager2(
    private val loginManager: d0,
    private val callbackManager: m,
    private val activity: Activity
) : FacebookAuthManager {

    override fun fetchAccessToken(): d<Result<String, ErrorResponse>> {

        val subject = d.y<Result<String, ErrorResponse>>()
        // The same permissions array also shapes the Google sign-in options, so both providers
        // follow one configuration.
        val requestedPermissions = activity.resources.getStringArray(R.array.thirdparty_login_permissions).asList()

        loginManager.k(activity, requestedPermissions)
        // Cancellation maps to FacebookError.Cancelled, which callers can tell apart from
        // ErrorResponse.Unexpected.
        loginManager.o(callbackManager, object : o<f0> {
            override fun b(error: s) {
                subject.a(Failure(ErrorResponse.Unexpected(error)))
            }

            override fun a(result: f0) {
                subject.a(Success(result.a().l()))
            }

            override fun onCancel() {
                subject.a(Failure(FacebookError.Cancelled))
            }
        })

        return subject

    }

    override fun fetchUserInfo(): d<Result<UserInfo, ErrorResponse>> {

        val subject = d.y<Result<UserInfo, ErrorResponse>>()
        val token = a.y.e()
        val request = j0.n.y(token) { jsonObject, response ->
            response?.run {

                // A non-null response.b() takes precedence over the body. A null body still yields
                // a Failure, so the subject always gets a result.
                b()?.run { subject.a(Failure(ErrorResponse.Unexpected(e()))) }
                    ?: jsonObject?.run {

                        // The accessToken and avatar keys are added next to id, name and email
                        // before parsing into UserInfo. getString throws if "id" is missing.
                        val zombieGoldJsonObject = this
                            .put("accessToken", token?.l())
                            .put("avatar", getString("id").facebookPictureUrl())


                        val sentModel = f().k(zombieGoldJsonObject.toString(),  UserInfo::class.java)

                        subject.a(Success(sentModel))
                    }
                    ?: run { subject.a(Failure(ErrorResponse.Unexpected(Throwable()))) }

            } ?: subject.a(Failure(ErrorResponse.Unexpected(NullPointerException())))
        }
        // Only id, name and email are requested, and "id" is needed because the avatar URL comes
        // from it.
        request.G(Bundle().apply { putString("fields", "id,name,email") })
        request.l()

        return subject
    }
}
