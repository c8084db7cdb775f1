/*
 * Profile answer that wraps the user object as nullable raw JSON.
 */
package net.wellavik.core.core_domain_user.data.entities.userprofile

import com.google.gson.JsonElement

class RemoteUserProfileResponse(val user: JsonElement?)
