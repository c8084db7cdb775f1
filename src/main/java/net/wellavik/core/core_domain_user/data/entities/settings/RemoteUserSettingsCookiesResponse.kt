package net.wellavik.core.core_domain_user.data.entities.settings

import com.google.gson.JsonElement

/**
 * Answer of the e-mail and password changes: the rotated session cookies (UC, USER_ID, USER_TIPO,
 * tkww tokens).
 */
class RemoteUserSettingsCookiesResponse(val cookies: JsonElement?)
