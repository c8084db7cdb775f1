/*
 * Share countdown as received, with every field nullable; the button stays raw JSON until it is
 * converted into ShareCountdownEntity.Button.
 */
package net.wellavik.core.core_domain_user.data.entities.sharecountdown

import com.google.gson.JsonElement

class RemoteShareCountdownEntity(
    val title: String?,
    val description: String?,
    val countdownImageUrl: String?,
    val button: JsonElement?,
)
