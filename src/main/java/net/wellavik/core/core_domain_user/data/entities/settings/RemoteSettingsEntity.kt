/*
 * Settings as received: a nullable email, linked accounts kept as raw JSON, and two
 * message-permission flags where null differs from false.
 */
package net.wellavik.core.core_domain_user.data.entities.settings

import com.google.gson.JsonElement

class RemoteSettingsEntity(
    val email: String?,
    val linkedAccounts: JsonElement?,
    val canReceiveMassiveWallMessages: Boolean?,
    val canReceiveMessagesFromPublicCommunity: Boolean?,
)
