/*
 * Declares Google sign-in: classic and One Tap flows emitting a Result in a Single, plus a
 * password save that returns nothing.
 */
package net.wellavik.libs.lib_oauth.managers.google

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

interface GoogleAuthenticator {
    fun signIn(): Single<Result<UserInfo, ErrorResponse>>
    fun signInWithPassword(email: String, password: String)
    fun requestCredential(filterByAuthorized: Boolean): Single<Result<UserInfo, ErrorResponse>>
}
