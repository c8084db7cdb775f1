/*
 * Turns callback-based Facebook SDK calls into suspending functions. login registers a result
 * callback on the shared callback manager and then starts the permission flow, so the activity
 * result must pass through that manager for the coroutine to resume. getUserInfo runs a Graph
 * request and deserializes the enriched JSON into UserInfo.
 */
package com.bravatec.android.lib.oauth.managers.facebook

import android.app.Activity
import android.os.Bundle
import com.bravatec.android.lib.oauth.R_2
import com.bravatec.android.lib.oauth.extensions.facebookAvatarUrl
import com.bravatec.android.lib.oauth.managers.model.UserInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import M4.D_2
import M4.F_2
import m4.J_2
import m4.O_2
import m4.a_2
import m4.m_2
import m4.o_2
import m4.s_2
import org.json.JSONObject
import w9.e_2

internal class FacebookManagerImpl(
    private val loginManager: D_2,
    private val callbackManager: m_2,
    private val activity: Activity
) : FacebookManager {

    /**
     * Calls loginManager.l(), the same call logout uses, before registering the callback; k() then
     * starts the flow with the resource permission array as a set.
     */
    override suspend fun login(): a_2 = suspendCancellableCoroutine { continuation ->
        loginManager.l()
        loginManager.p(
            callbackManager = callbackManager,
            callback = object : o_2<F_2> {
                override fun onSuccess(result: F_2) {
                    // Only success checks isActive, so a success arriving after cancellation is
                    // dropped.
                    if (continuation.isActive) continuation.resume(result.a())
                }

                override fun onCancel() {
                    // Cancellation surfaces as a FacebookManagerError.Canceled exception, not as a
                    // null result.
                    continuation.resumeWithException(FacebookManagerError.Canceled)
                }

                override fun onError(error: s_2) {
                    continuation.resumeWithException(error)
                }
            }
        )
        loginManager.k(
            activity = activity,
            permissions = activity.resources.getStringArray(R_2.array.thirdparty_login_permissions).toSet()
        )
    }

    /**
     * suspendCoroutine is not cancellable, so the caller waits until the request callback fires.
     */
    override suspend fun getUserInfo(accessToken: a_2?): UserInfo? = suspendCoroutine { continuation ->
        val request = J_2.n.y(
            accessToken,
            J_2.d_2 { jsonObject: JSONObject?, response: O_2? ->
                when {
                    // A response carrying an error fails with its exception, or with
                    // NullPointerException when that exception is null. Otherwise the JSON gains
                    // accessToken and avatar keys and is parsed, and a null jsonObject resumes
                    // with null.
                    response != null -> response.b()?.let {
                        continuation.resumeWithException(it.e() ?: NullPointerException())
                    } ?: continuation.resume(
                        jsonObject?.put("accessToken", accessToken?.l())
                            ?.put("avatar", jsonObject.getString("id").facebookAvatarUrl)
                            ?.toString()?.let { e_2().k(it, UserInfo::class.java) }
                    )
                    else -> continuation.resumeWithException(NullPointerException())
                }
            }
        )
        with(Bundle()) {
            // Limits the Graph fields to id, name and email; the callback reads id from these.
            putString("fields", "id,name,email")
            request.G(this)
        }
        // Sends the request; only its callback resumes the coroutine.
        request.l()
    }

    override fun logout() {
        // This is the same call that login makes before it starts a new flow.
        loginManager.l()
    }
}
