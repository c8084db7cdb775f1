/*
 * Domain share countdown with nullable texts and image URL, plus a typed Button whose tracking
 * parameters remain raw JSON.
 */
package net.wellavik.core.core_domain_user.domain.entities.sharecountdown

import com.google.gson.JsonElement

class ShareCountdownEntity(
    val title: String?,
    val description: String?,
    val countdownImageUrl: String?,
    val button: Button?,
) {
    class Button(val title: String?, val url: String?, val trackingParams: JsonElement?)
}
