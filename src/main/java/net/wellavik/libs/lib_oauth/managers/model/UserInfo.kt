/*
 * Plain data holder of nullable user fields; @Keep protects it from code shrinking.
 */
package net.wellavik.libs.lib_oauth.managers.model

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val id:String?,
    val accessToken: String? = null,
    val password: String? = null,
    val name: String?,
    val email: String?,
    val avatar:String?
)
