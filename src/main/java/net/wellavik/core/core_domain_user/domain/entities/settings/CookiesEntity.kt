package net.wellavik.core.core_domain_user.domain.entities.settings

import com.google.gson.annotations.SerializedName

/**
 * User data related with cookies class
 */
class CookiesEntity(
    @SerializedName(value = "uc", alternate = ["UC"]) val uc: String? = null,
    @SerializedName(value = "userId", alternate = ["USER_ID"]) val userId: Int? = null,
    @SerializedName(value = "userType", alternate = ["USER_TIPO"]) val userType: String? = null,
    @SerializedName(value = "tkwwAccessToken", alternate = ["tkww-access-token"]) val tkwwAccessToken: String? = null,
    @SerializedName(value = "tkwwRefreshToken", alternate = ["tkww-refresh-token"]) val tkwwRefreshToken: String? = null,
)
