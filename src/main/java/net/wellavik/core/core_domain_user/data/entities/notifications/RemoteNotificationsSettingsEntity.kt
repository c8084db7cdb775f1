/*
 * Notification settings as received: a nullable email plus the notifications part kept as raw
 * JSON.
 */
package net.wellavik.core.core_domain_user.data.entities.notifications

import com.google.gson.JsonElement

class RemoteNotificationsSettingsEntity(val email: String?, val notifications: JsonElement?)
