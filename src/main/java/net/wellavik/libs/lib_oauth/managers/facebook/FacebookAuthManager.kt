/*
 * Declares two Facebook calls, one for an access token and one for the user's profile, each
 * emitting a Result in a Single.
 */
package net.wellavik.libs.lib_oauth.managers.facebook

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

interface FacebookAuthManager {
    fun fetchAccessToken(): Single<Result<String, ErrorResponse>>
    fun fetchUserInfo(): Single<Result<UserInfo, ErrorResponse>>
}
